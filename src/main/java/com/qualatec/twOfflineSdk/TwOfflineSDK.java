/*
 * Static entry point the game calls. init stores the init callback and game context, obtains the
 * implementation from SDKConfig and runs initSdk on the UI thread. Each later call (login, pay,
 * order, cancel, check, query, exit) first stores its callback in CallbackManager. It then
 * forwards to the implementation, mostly posted to the UI thread, or reports a fixed failure code
 * at once when no implementation is held. The implementation sits in the shared static field
 * twOfflineSDK, so init (or onCreate, onStart or onResume, which also fetch it) must run before
 * the other calls. Storage, redeem and goods lookup go to static helpers and need no instance.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.SDKConfig;
import com.qualatec.twOfflineSdk.ui.TwMultiPayDialog;

import java.util.List;

/**
 * TwOfflineSDK主类
 */

public class TwOfflineSDK {
		
		/**
		 * Set by onCreate and cleared to null by onDestroy.
		 */
		public static Activity mainActivity = null;
		/**
		 * Null until fetched; every null check below picks the immediate-failure path.
		 */
		static TwOfflineSDKImpl twOfflineSDK = null;
		/**
		 * 初始化SDK<br />
		 * 
		 * @param mainGame   Activity对象
		 * @param appId		应用标识
		 * @param callback	初始化结果回调接口
		 */
		public static void init(final Activity mainGame, final String appId,
				TwOfflineCallback callback) {
			// Stored first so the 4001 failure reports below can reach the game.
			CallbackManager.setInitCallBack(callback);

			QualatecPayConfig.setGameContext(mainGame);
			
			// If fetching throws, 4001 is reported and the field keeps any earlier value, so an
			// instance fetched in onCreate is still used below.
			try {
				twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(mainGame);
			} catch (Exception e1) {
				LogUtils.w("初始化失败："+e1.getMessage());
				CallbackManager.onInitCallBack(4001, "");
			}
			if (twOfflineSDK != null) {
				// initSdk runs on the UI thread; its exceptions are only printed here.
				mainGame.runOnUiThread(new Runnable() {
					public void run() {
						try {
							twOfflineSDK.initSdk(mainGame, appId);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				});
				
			} else {
				CallbackManager.onInitCallBack(4001, "");
			}

		}

		/**
		 * 调用TwOfflineSDK的登陆接口<br />
		 * 
		 * @param activity	调用的Activity
		 * @param loginCallback	登陆结果回调接口
		 */
		public static void login(Activity activity,
				TwOfflineCallback loginCallback) {
			CallbackManager.setLoginCallBack(loginCallback);
			
			if (twOfflineSDK != null) {
				twOfflineSDK.loginQualatec(activity);
			} else {
				// Without an instance the login callback gets 3001 with three empty strings.
				CallbackManager.onLoginCallBack(3001, "","","");
			}

		}
		
		/**
		 * 调用TwOfflineSDK的登陆接口<br />
		 * 
		 * @param activity			调用的Activity
		 * @param loginCallback		登陆结果回调接口
		 * @param loginType			指定登录的类型
		 */
		public static void loginWithoutUI(Activity activity,
				TwOfflineCallback loginCallback, int loginType) {
			CallbackManager.setLoginCallBack(loginCallback);
			if (twOfflineSDK != null) {
				// The same callback and the loginType are passed through unchanged.
				twOfflineSDK.doLoginWithoutUI(activity, loginCallback, loginType);
			}
			else {
				LogUtils.w("loginWithoutUI failed");
				CallbackManager.onLoginCallBack(3001, "","","");
			}
		}
		
		/**
		 * SDK支付接口
		 * @param payCode	道具编码
		 * @param orderNumber	订单编号
		 * @param activity	调用的Activity
		 * @param callback	支付回调接口
		 */
		public static void pay(final String payCode,
				final String orderNumber, final Activity activity,
				TwOfflineCallback callback) {
			// Stored in the single pay callback slot, replacing any earlier pay, order or cancel
			// callback.
			CallbackManager.setPayCallBack(callback);
			
			LogUtils.i("pay 支付开始 payCode："+payCode+" orderNumber:"+orderNumber);
			if (twOfflineSDK != null) {
				// runOnUiThread runs the task at once when already on the UI thread, otherwise it
				// queues it, so pay may return before doPay starts.
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						twOfflineSDK.doPay(payCode, orderNumber, activity);
					}
				});
			} else {
				// Without an instance the failure uses the order number as both ids and an empty
				// price.
				CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
			}

		}
		
		/**
		 * SDK支付接口
		 * @param payCode	道具编码
		 * @param orderNumber	订单编号
		 * @param activity	调用的Activity
		 * @param callback	支付回调接口
		 * @param gameBak	游戏传递给SDK的数据
		 */
		public static void pay(final String payCode,
				final String orderNumber,String gameBak, final Activity activity,
				TwOfflineCallback callback) {
			CallbackManager.setPayCallBack(callback);
			LogUtils.i("pay支付开始 payCode："+payCode+" orderNumber:"+orderNumber+ " gameBak:"+gameBak);
			// The game data is stored globally before dispatch; each call replaces the previous
			// value.
			QualatecPayConfig.setGameBak(gameBak);
			if (twOfflineSDK != null) {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						twOfflineSDK.doPay(payCode, orderNumber, activity);
					}
				});
			} else {
				CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
			}

		}
		
		/**
		 * 提交订单<br />
		 * 
		 * @param payCode
		 * @param orderNumber
		 * @param gameBak
		 * @param activity
		 * @param callback
		 */
		public static void order(final String payCode,
				final String orderNumber, String gameBak, final Activity activity,
				TwOfflineCallback callback) {
			// Shares the pay callback slot, so order results arrive through the same callback type
			// as payments.
			CallbackManager.setPayCallBack(callback);
			LogUtils.i("order支付开始 payCode："+payCode+" orderNumber:"+orderNumber+ " gameBak:"+gameBak);
			
			QualatecPayConfig.setGameBak(gameBak);

			if (twOfflineSDK != null) {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						twOfflineSDK.doOrder(payCode, orderNumber, activity);
					}
				});
			} else {
				CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
			}

		}
		/**
		 * 对未完成支付的订单进行取消支付
		 * @param payCode    
		 * @param orderNumber
		 * @param gameBak     
		 * @param activity
		 * @param callback
		 */
		public static void cancelOrder(final String payCode,
				final String orderNumber, String gameBak, final Activity activity,
				TwOfflineCallback callback) {
			// Also uses the pay callback slot, replacing the callback of any pending pay or order.
			CallbackManager.setPayCallBack(callback);
			LogUtils.i("order支付开始 payCode："+payCode+" orderNumber:"+orderNumber+ " gameBak:"+gameBak);
			
			QualatecPayConfig.setGameBak(gameBak);

			if (twOfflineSDK != null) {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						twOfflineSDK.doCancelOrder(payCode, orderNumber, activity);
					}
				});
			} else {
				CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
			}
		}
	 
		/**
		 * 检测未成功提交的支付订单
		 * @param activity
		 */
		public static void checkOrder(final Activity activity, final TwOfflineCallback checkOrderCallBack) {
			
			LogUtils.i("订单检查开始 ");
			// Without an instance the check-order callback gets 6001 with a null result.
			CallbackManager.setCheckOrderCallBack(checkOrderCallBack);
			
			if (twOfflineSDK != null) {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						twOfflineSDK.doCheckOrder(activity, checkOrderCallBack);
					}
				});
			} else {
				CallbackManager.onCheckOrderCallBack(6001, null);
			}

		}
		/**
		 * @param payCode   
		 * @param orderNumber
		 * @param activity
		 * 通过回调获得查询结果.
		 */
		public static void queryOrder(final String payCode,
				final String orderNumber, final Activity activity,
				TwOfflineCallback callback) {
			/**queryCallback查询回调接口*/
			if (callback != null) {
				// A null callback leaves the previously stored query callback in place instead of
				// clearing it.
				CallbackManager.setQueryCallBack(callback);
			} else {
				LogUtils.i("callback is null");
			}
			LogUtils.i("order查询开始 payCode："+payCode+" orderNumber:"+orderNumber);
			if (twOfflineSDK != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						twOfflineSDK.doQueryOrder(payCode, orderNumber, activity);
					}
				});
			} else {
				// Without an instance the query callback receives 4.
				CallbackManager.onQueryCallBack(4);
			}

		}
		
		/**
		 * 通知游戏退出
		 * 
		 * @param activity	调用的Activity
		 * @param callback	退出结果回调接口
		 */
		public static void destory(final Activity activity,
				TwOfflineCallback callback) {
			// Without an instance the exit callback receives 5000 immediately.
			CallbackManager.setExitCallBack(callback);
			if (twOfflineSDK != null) {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						twOfflineSDK.exit(activity);
					}
				});
			} else {
				CallbackManager.onExitCallBack(5000);
			}

		}
		
		public static void onResume(final Activity mainActivity) {
			LogUtils.i("TwOfflineSDK mainActivity onResume");
			
			try {
				// Refetches the implementation on every resume; if that throws, the old value
				// stays and the catch below also absorbs a null instance.
				twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(mainActivity);
			} catch (Exception e1) {
				LogUtils.w("onResume失败："+e1.getMessage());
			}
			try {
				twOfflineSDK.onResume(mainActivity);
			} catch (Exception e) {
				LogUtils.w(e.getMessage());
			}
		}
		
		public static void onPause(Activity mainActivity) {
			LogUtils.i("TwOfflineSDK mainActivity onPause");
			try {
				// Unlike onResume, onStart and onCreate, this does not refetch, so it relies on an
				// instance fetched earlier.
				twOfflineSDK.onPause(mainActivity);
			} catch (Exception e) {
				LogUtils.w(e.getMessage());
			}
		}

		public static void onStop(Activity mainActivity) {
			LogUtils.i("TwOfflineSDK mainActivity onStop");
			try {
				twOfflineSDK.onStop(mainActivity);
			} catch (Exception e) {
				LogUtils.w(e.getMessage());
			}
		}
		
		public static void onDestroy(Activity mainActivity) {
			LogUtils.i("TwOfflineSDK mainActivity onDestroy");
			try {
				// Cleared before forwarding; if the implementation's onDestroy throws, the dialog
				// dismissal below is skipped because it shares the try.
				TwOfflineSDK.mainActivity = null;
				twOfflineSDK.onDestroy(mainActivity);
				// The dialog is looked up through the stored game context, not through the
				// activity passed in.
				TwMultiPayDialog.getMultiPayDialog((Activity) QualatecPayConfig.getGameContext()).dismissDialog();
			} catch (Exception e) {
				LogUtils.w(e.getMessage());
			}
		}
		
		public static void onRestart(Activity mainActivity) {
			LogUtils.i("TwOfflineSDK mainActivity onRestart");
			try {
				twOfflineSDK.onRestart(mainActivity);
			} catch (Exception e) {
				LogUtils.w(e.getMessage());
			}
		}
		
		
		public static void onStart(Activity mainActivity) {
			LogUtils.i("TwOfflineSDK mainActivity onStart");
			try {
				// Refetches like onResume, so onStart alone can make the instance available.
				twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(mainActivity);
			} catch (Exception e1) {
				LogUtils.w("onResume失败："+e1.getMessage());
			}
			try {
				twOfflineSDK.onStart(mainActivity);
			} catch (Exception e) {
				LogUtils.w(e.getMessage());
			}
		}
		
		public static void onCreate(Activity mainActivity) {
			
			try {
				twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(mainActivity);
			} catch (Exception e1) {
				LogUtils.w("onCreate failed："+e1.getMessage());
			}
			try {
				// Recorded before forwarding so it is set even if the implementation's onCreate
				// throws.
				TwOfflineSDK.mainActivity = mainActivity;
				LogUtils.i("TwOfflineSDK mainActivity onCreate");
				twOfflineSDK.onCreate(mainActivity);
			} catch (Exception e) {
				LogUtils.w(e.getMessage());
			}
		}
		
		public static void onActivityResult(int requestCode, int resultCode, Intent data) {
			LogUtils.i("TwOfflineSDK mainActivity onActivityResult");
			try {
				twOfflineSDK.onActivityResult(requestCode, resultCode, data);
			} catch (Exception e) {
				LogUtils.w(e.getMessage());
			}
		}
		
		public static void onNewIntent(Intent intent) {
			LogUtils.i("TwOfflineSDK mainActivity onNewIntent");
			try {
				// Exceptions here are dropped without logging.
				twOfflineSDK.onNewIntent(intent);
			} catch (Exception e) {
			}
		}
		
		/**
		 * 获取SDK的声明信息
		 * 
		 */
		public static String getDeclareMsg() {
			if (twOfflineSDK != null) {
				// Uses the game context stored by init, not an activity argument; returns an empty
				// string when there is no instance.
				return twOfflineSDK.getDeclareMsg(QualatecPayConfig.getGameContext());
			} else {
				return "";
			}
		}
		
		/**
		 * 根据payCode获取对应商品的详细信息
		 */
		public static Goods getGoodsById(String curPayCode) {
			Goods curGood = null;
			try {
				// Needs no instance; returns null when the lookup throws or finds nothing.
				curGood = QualatecPayConfig.getPayGood(curPayCode);
			} catch (Exception e) {
				LogUtils.w("TwOfflineSDK", "do getGoodsById catched exception " + (e == null ? "" : e.getMessage()));
			}
			return curGood;
		}
		
		/** 
		 * 获取登录方式列表
		 */
		public static List<LoginTypeBean> getLoginTypeList()
		{
			// Stays null when there is no instance, so callers must handle a null list.
			List<LoginTypeBean> beans = null;
			if (twOfflineSDK != null) {
				beans = twOfflineSDK.getLoginTypeList();
			}
			else {
				LogUtils.w("getLoginTypeList return null");
			}
			
			return beans;
		}
		
		/**
		 * 保存数据接口，结果通过callBack返回<br />
		 * 
		 * @param keyName
		 * @param jsonObject
		 * @param callBack
		 */
		public static void set(String keyName, String jsonObject,
				TwStorageSetCallBack callBack) {
			try {
				// Any exception is turned into error 1005 on the callback, which therefore must be
				// non-null on that path.
				TwOfflineSDKImpl.set(keyName, jsonObject, callBack);
			} catch (Exception e) {
				LogUtils.e("TwOfflineSDK", "do set catched exception " + (e == null ? "" : e.getMessage()));
				callBack.onError(keyName, 1005);
			}
		}
		
		/**
		 * 读取保存数据接口，结果通过callBack返回<br />
		 * @param keyName
		 * 
		 * @param callBack
		 * 
		 */
		public static void get(String keyName,
				TwStorageGetCallBack callBack) {
			try {
				// Same contract as set: exceptions become error 1005 for this key.
				TwOfflineSDKImpl.get(keyName, callBack);
			} catch (Exception e) {
				LogUtils.e("TwOfflineSDK", "do get catched exception " + (e == null ? "" : e.getMessage()));
				callBack.onError(keyName, 1005);
			}
		}
		
		/**
		 * 兑换码接口
		 * 
		 * @param keyword
		 * @param callBack
		 * 
		 */
		public static void redeemCode(String keyword,
				TwRedeemCallback callBack) {
			try {
				// Exceptions become error 10061 with the text "Unknown".
				TwOfflineSDKImpl.redeemCode(keyword, callBack);
			} catch (Exception e) {
				LogUtils.e("TwOfflineSDK", "do redeemCode catched exception " + (e == null ? "" : e.getMessage()));
				callBack.onError(10061, "Unknown");
			}
		}
		
		/**
		 * Get current telecom payment type on this device.
		 */
		public static String getCarrierPayType() {
			// Stays "unknown" when the config, the current carrier pay way or its id is null, or
			// when any lookup throws.
			String payType = "unknown";
			try {
				
				PayWay curPayWay = QualatecPayConfig.getPayConfig().getCurCarrierPayWay();
				if (curPayWay != null && curPayWay.getId() != null) {
					payType = curPayWay.getId();
					LogUtils.i("getCarrierPayType:" + payType);
				}
			} catch (Exception e) {
				LogUtils.e("do getCarrierPayType catched exception " + (e == null ? "" : e.getMessage()));
			}
			
			return payType;
		}
		
		/**
		 * Get current channel ID on this device.
		 */
		public static String getChannelId() {
			// Falls back to "unknown" on a null channel id or any exception from the config
			// lookup.
			String channelId = "unknown";
			try {
				String configChannelId = QualatecPayConfig.getPayConfig().getChannelsId();
				if (configChannelId != null) {
					channelId = configChannelId;
					LogUtils.i("getChannelId:" + channelId);
				}
			} catch (Exception e) {
				LogUtils.e("do getChannelId catched exception " + (e == null ? "" : e.getMessage()));
			}
			
			return channelId;
		}
		
		/**
		 * 判断是否开启type类型的支付。
		 * @param fee 道具编码
		 * @param type 支付类型
		 * @return
		 */
		public static boolean isPayWayOpened(String fee, String type){
			// Reports false when no implementation is held.
			boolean opened = false;
			if (twOfflineSDK != null) {
				opened = twOfflineSDK.isPayWayOpened(fee, type);
			}
			return opened;
		}
		
		
		/**
		 * Same flow as the other pay overloads, but the payType is passed to the four-argument
		 * doPay and no game data is stored.
		 */
		public static void pay(final String payCode,
				final String orderNumber, final Activity activity, final String payType,
				TwOfflineCallback callback) {
			CallbackManager.setPayCallBack(callback);
			
			LogUtils.i("支付开始 payCode："+payCode+" orderNumber:"+orderNumber);
			if (twOfflineSDK != null) {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						twOfflineSDK.doPay(payCode, orderNumber, activity, payType);
					}
				});
			} else {
				CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
			}

		}
}
