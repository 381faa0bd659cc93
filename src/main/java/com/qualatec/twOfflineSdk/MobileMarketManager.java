/*
 * Adapts the MM purchase SDK to the TwOfflineSDKImpl contract. init reads the channel app id and
 * key from the assets file twOfflinePay.xml, registers them with the Purchase singleton and hands
 * it the shared static listener. carrierPay records the order, pay way and goods name in static
 * fields and starts the payment through Jpay. The listener's onBillingFinish reports the outcome
 * to CallbackManager and, on success, sends a statistics event through MobileAgent. Because the
 * static listener reads those static fields, init must run before carrierPay, and carrierPay must
 * set them before billing finishes, so only one payment is tracked at a time.
 */
package com.qualatec.twOfflineSdk;

import aa.Jpay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.chinaMobile.MobileAgent;
import com.secneo.mmb.Helper;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.bean.UserInfo;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.DeviceUtil;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MobileMarketManager extends TwOfflineSDKImpl {
	
	/**
	 * Read from assets in init; it also becomes the first field of the success event label.
	 */
	private static String mmAppId;
	private static String mmAppKey;
	/**
	 * Overwritten by every carrierPay call; the static listener reads it to identify the order it
	 * reports.
	 */
	public  static String orderNumber="";
	
	/**
	 * Fixed value written as the third field of the event label.
	 */
	private static String mmChannelsId="0000000000";
	/**
	 * Used both as the MobileAgent event id and as the eighth field of its label.
	 */
	private static String EVENT_ID="CPS_MM";
	public static Purchase purchase;
	
	/**
	 * Captured when carrierPay starts, because the listener has no access to the current goods.
	 */
	private static String goodsName;
	
	private String mAccessToken;
	private String mUniqueId;
	/**
	 * Held statically so the static listener can read the fee code and real price when billing
	 * finishes.
	 */
	private static PayWay payWay;
	
	/**
	 * Install failures are only logged, so application start continues.
	 */
	public void launch(Application context) {
		try {
			Helper.install(context);
		} catch (Exception e) {
			LogUtils.w("MM launch异常:"+e.getMessage());
		}
	}

	public void init(final Activity activity, String appId) {
		
		mmAppId = Tools.getValueFromAssetsByParamName(activity, "twOfflinePay.xml", "channelAppId");
		mmAppKey = Tools.getValueFromAssetsByParamName(activity, "twOfflinePay.xml", "channelAppKey");
		LogUtils.i("MM初始化开始 mmAppId:"+mmAppId);
		
		// setAppInfo runs before init, and init is still attempted if setAppInfo throws.
		purchase = Purchase.getInstance();
		
		try {
			purchase.setAppInfo(mmAppId, mmAppKey);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		try {
			// Registers the shared static listener, so onInitFinish and onBillingFinish of this
			// SDK arrive there.
			purchase.init(activity, onPurchaseListener);
		} catch (Exception e) {
			LogUtils.w("MM初始化异常："+e.getMessage());
		}
	}

	public void carrierPay(final PayWay payWay, final String orderNumber,
			final Activity activity) {
		LogUtils.i("移动MM 开始支付:" +  payWay.getFeeCode());
		// Both statics are set before the payment starts because onBillingFinish reads them, not
		// the parameters.
		MobileMarketManager.orderNumber=orderNumber;
		MobileMarketManager.payWay=payWay;
		try {
			goodsName = this.getCurPayGood().getGoodsName();
			// If getCurPayGood or Jpay.pay throws, the catch reports code 1000 at once, passing
			// the order number as both ids plus the real price.
			Jpay.pay(activity, orderNumber, onPurchaseListener);
		} catch (Exception e) {
			LogUtils.w("MM支付异常:"+e.getMessage());
			CallbackManager.onPayCallBack(1000, "支付失败", orderNumber, orderNumber, payWay.getRealPrice());
		}
	}

	public void channelPay(PayWay payWay, String orderNumber, Activity activity) {

	}
	
	public static OnPurchaseListener onPurchaseListener = new OnPurchaseListener() {

		public void onAfterApply() {

		}

		public void onAfterDownload() {

		}

		public void onBeforeApply() {

		}

		public void onBeforeDownload() {

		}

		// Only the three listed codes, compared case-insensitively, count as success, and only
		// when the result map is non-null. Any other code reports 1000 with the reason text from
		// Purchase.getReason.
		public void onBillingFinish(String code, HashMap<String, Object> arg1) {
			String result = "";
			if ("1030000".equalsIgnoreCase(code)
					|| "1020000".equalsIgnoreCase(code)
					|| "1090003".equalsIgnoreCase(code)) 
			{
				if (arg1 != null) {
					// Success (9999, empty message) is reported before the statistics event, so a
					// failing event cannot change the game's result.
					CallbackManager.onPayCallBack(9999, result, orderNumber, orderNumber, payWay.getRealPrice());

					String imei = "";
					// IMEI is the first element of the device info, left empty when the array is
					// null, empty or starts with null.
					String[] deviceInfo = DeviceUtil.getDeviceInfo(QualatecPayConfig.getGameContext());
					if(deviceInfo != null && deviceInfo.length > 0 && deviceInfo[0] != null)
						imei = deviceInfo[0];
					
					SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
					String creatTime = sDateFormat.format(new Date());
					// Nine comma-separated fields: app id, IMEI, "0000000000", order number, fee
					// code, goods name, real price, "CPS_MM", then the local time.
					String label = mmAppId+","+imei+","+mmChannelsId+","+orderNumber+","+payWay.getFeeCode()+","+goodsName+","+payWay.getRealPrice()+","+EVENT_ID+","+ creatTime;
					
					LogUtils.i("MM支付label:"+label);
					try {
						MobileAgent.onEvent(QualatecPayConfig.getGameContext(), EVENT_ID, label);
					} catch (Exception e) {
						LogUtils.w("MobileAgent.onEvent异常:"+e.getMessage());
						e.printStackTrace();
					}

				} else {
					// A success code with a null map is still reported to the game as failure
					// 1000.
					result = "订购结果：arg1 is null";
					CallbackManager.onPayCallBack(1000, result, orderNumber, orderNumber, payWay.getRealPrice());
				}
			} else {
				result = "订购结果：" + Purchase.getReason(code);
				LogUtils.w("MM支付异常:"+result);
				CallbackManager.onPayCallBack(1000, result, orderNumber, orderNumber, payWay.getRealPrice());
			}

		}

		// Only logs; no init result is sent to CallbackManager from here.
		public void onInitFinish(String arg0) {
			LogUtils.i("MM初始化结束");
		}

		public void onQueryFinish(String arg0, HashMap<String, Object> arg1) {

		}

		public void onUnsubscribeFinish(String arg0) {

		}

	};
	
	public void onResume(Activity activity) {
		try {
			LogUtils.i("MM onResume");
			// Exceptions from MobileAgent are printed and not passed on.
			MobileAgent.onResume(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onPause(Activity activity) {
		try {
			LogUtils.i("MM onPause");
			MobileAgent.onPause(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onStop(Activity activity) {
		
	}
	
	public void onDestroy(Activity activity) {
		
	}
	
	public void onRestart(Activity activity) {
		
	}
	
	
	public void onStart(Activity activity) {
		
	}
	
	public void onCreate(Activity activity) {
		
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	public void onNewIntent(Intent intent) {
		
	}
	
	public UserInfo loginChannel(Activity context)
	{
		return super.loginChannel(context);	
	}

}
