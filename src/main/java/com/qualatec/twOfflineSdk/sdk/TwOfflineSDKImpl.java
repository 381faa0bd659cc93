/*
 * Base of the offline SDK: subclasses supply init, carrierPay and the lifecycle hooks, while this
 * class does the shared work. initSdk loads the pay settings before calling init and reports the
 * outcome. Login gives out a guest account stored in tw_user. doPay records the order as
 * unfinished in tw_orders, then either shows the pay-way dialog or goes straight to carrierPay for
 * a named way. Each order number maps to a state that finishOrder moves out of UNFINISHED once,
 * when CallbackManager reports a pay result. Storage values and used redeem codes sit in
 * tw_storage and tw_redeemed, reached through QualatecPayConfig's game context, which must be set
 * before those calls.
 */
package com.qualatec.twOfflineSdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.bean.UserInfo;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.qualatec.twOfflineSdk.ui.TwMultiPayDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The offline SDK: a guest login, the pay-way dialog, and orders, storage and redeemed codes kept on the device. */
public abstract class TwOfflineSDKImpl {
	/** Order states; UNKNOWN for an order never made. */
	public static final int UNFINISHED = 0, PAID = 1, FAILED = 2, CANCELLED = 3, UNKNOWN = 4;
	public static final int LOGIN_GUEST = 0;
	/**
	 * The goods last accepted by orderGood; it stays set after that order ends.
	 */
	private Goods curPayGood;

	public abstract void init(Activity activity, String appId);

	/**
	 * Called with an open way, either from the dialog or from the payType doPay; the order leaves
	 * UNFINISHED when a result comes back through CallbackManager.onPayCallBack.
	 */
	public abstract void carrierPay(PayWay payWay, String orderNumber, Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onCreate(Activity activity);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onNewIntent(Intent intent);

	public void initSdk(Activity activity, String appId) {
		try {
			// The settings load first, so a missing or unreadable file reports 4001 with the
			// message and init is not reached; success reports 4000 after init returns.
			QualatecPayConfig.getPayConfig();
			init(activity, appId);
			CallbackManager.onInitCallBack(4000, "");
		} catch (Exception e) {
			LogUtils.w("initSdk: " + e.getMessage());
			CallbackManager.onInitCallBack(4001, "" + e.getMessage());
		}
	}

	/** The device's guest account, made at the first login. */
	public UserInfo loginChannel(Activity context) {
		// Uses the passed activity rather than the game context, so it works before
		// setGameContext.
		SharedPreferences user = context.getSharedPreferences("tw_user", Context.MODE_PRIVATE);
		UserInfo info = new UserInfo();
		info.userId = user.getString("userId", null);
		if (info.userId == null) {
			info.userId = UUID.randomUUID().toString();
			user.edit().putString("userId", info.userId).apply();
		}
		// For example, an id that starts with 3f2a9c gives the guest prefix followed by 3f2a9c.
		info.userName = "游客" + info.userId.substring(0, 6);
		return info;
	}

	public void loginQualatec(Activity activity) {
		try {
			UserInfo info = loginChannel(activity);
			// Success reports 3000 with the id and name; an exception reports 3001 with its
			// message and empty user fields.
			CallbackManager.onLoginCallBack(3000, "", info.userId, info.userName);
		} catch (Exception e) {
			CallbackManager.onLoginCallBack(3001, "" + e.getMessage(), "", "");
		}
	}

	public List<LoginTypeBean> getLoginTypeList() {
		LoginTypeBean guest = new LoginTypeBean();
		guest.loginType = LOGIN_GUEST;
		guest.name = "游客登录";
		return Collections.singletonList(guest);
	}

	public void doLoginWithoutUI(Activity activity, TwOfflineCallback callback, int loginType) {
		// The result goes to the login callback registered with CallbackManager; any type other
		// than guest reports 3001 with an unsupported-type message.
		if (loginType == LOGIN_GUEST) {
			loginQualatec(activity);
		} else {
			CallbackManager.onLoginCallBack(3001, "不支持的登录方式", "", "");
		}
	}

	public Goods getCurPayGood() {
		return curPayGood;
	}

	public void doPay(String payCode, String orderNumber, Activity activity) {
		Goods good = orderGood(payCode, orderNumber);
		// Unknown goods were already reported as 1000 by orderGood, so nothing more is done.
		if (good != null) {
			TwMultiPayDialog.getMultiPayDialog(activity).showDialog(good, orderNumber, this);
		}
	}

	public void doPay(String payCode, String orderNumber, Activity activity, String payType) {
		Goods good = orderGood(payCode, orderNumber);
		// openWay returns null both for null goods and when no open way has that id.
		PayWay way = openWay(good, payType);
		if (way != null) {
			carrierPay(way, orderNumber, activity);
		} else if (good != null) {
			CallbackManager.onPayCallBack(1000, "支付方式未开启", orderNumber, orderNumber, good.price);
		}
	}

	public void doOrder(String payCode, String orderNumber, Activity activity) {
		// Same path as doPay without a pay type: record the order, then show the chooser.
		doPay(payCode, orderNumber, activity);
	}

	/** The goods of payCode with the order recorded as unfinished; null, reported as 1000, when unknown. */
	private Goods orderGood(String payCode, String orderNumber) {
		Goods good = null;
		try {
			good = QualatecPayConfig.getPayGood(payCode);
		} catch (Exception e) {
			LogUtils.w("getPayGood: " + e.getMessage());
		}
		if (good == null) {
			CallbackManager.onPayCallBack(1000, "商品不存在", orderNumber, orderNumber, "");
			return null;
		}
		curPayGood = good;
		// The order is recorded before any way is picked, so cancel, check and query can see it;
		// reusing an order number resets it to UNFINISHED.
		prefs("tw_orders").edit().putInt(orderNumber, UNFINISHED).apply();
		return good;
	}

	private static PayWay openWay(Goods good, String id) {
		// Null goods give an empty loop and therefore null.
		for (PayWay way : good == null ? Collections.<PayWay>emptyList() : good.payWays) {
			if (way.open && way.id.equals(id)) {
				return way;
			}
		}
		return null;
	}

	public static int getOrderState(String orderNumber) {
		// Returns UNKNOWN when the number was never recorded.
		return prefs("tw_orders").getInt(orderNumber, UNKNOWN);
	}

	/** Marks an unfinished order by its pay result code. */
	public static void finishOrder(String orderNumber, int code) {
		// Only an unfinished order changes, so a later result for the same order is ignored; for
		// example, 9999 followed by 2000 leaves it PAID.
		if (getOrderState(orderNumber) == UNFINISHED) {
			// 9999 maps to PAID, 2000 to CANCELLED, and any other code, such as 1000, to FAILED.
			prefs("tw_orders").edit().putInt(orderNumber, code == 9999 ? PAID : code == 2000 ? CANCELLED : FAILED).apply();
		}
	}

	public void doCancelOrder(String payCode, String orderNumber, Activity activity) {
		// Closes the chooser if it is still open for this activity.
		TwMultiPayDialog.getMultiPayDialog(activity).dismissDialog();
		boolean unfinished = getOrderState(orderNumber) == UNFINISHED;
		// An unfinished order gets 2000, which finishOrder then stores as CANCELLED; any other
		// state reports 1000 and, not being unfinished, stays as it is.
		CallbackManager.onPayCallBack(unfinished ? 2000 : 1000, unfinished ? "订单已取消" : "订单不可取消", orderNumber, orderNumber, "");
	}

	public void doCheckOrder(Activity activity, TwOfflineCallback callback) {
		boolean none = true;
		// The stored values are Integers, so equals against Integer.valueOf(UNFINISHED) matches
		// state 0.
		for (Map.Entry<String, ?> order : prefs("tw_orders").getAll().entrySet()) {
			if (Integer.valueOf(UNFINISHED).equals(order.getValue())) {
				none = false;
				// Sends one 6000 callback per unfinished order; 6001 with a null number is sent
				// only when there is none.
				CallbackManager.onCheckOrderCallBack(6000, order.getKey());
			}
		}
		if (none) {
			CallbackManager.onCheckOrderCallBack(6001, null);
		}
	}

	public void doQueryOrder(String payCode, String orderNumber, Activity activity) {
		// The stored state itself becomes the event code, and UNKNOWN for a number never recorded.
		CallbackManager.onQueryCallBack(getOrderState(orderNumber));
	}

	public void exit(Activity activity) {
		// Only the positive button reports 5000; the negative button just closes the dialog.
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CallbackManager.onExitCallBack(5000);
					}
				})
				.setNegativeButton("取消", null).show();
	}

	public String getDeclareMsg(Context context) {
		// Reads the declaration param of the settings file through the passed context.
		return Tools.getValueFromAssetsByParamName(context, "twOfflinePay.xml", "declaration");
	}

	public boolean isPayWayOpened(String fee, String type) {
		try {
			// fee is a payCode; the result is true only for an open way with that id under it, and
			// a settings load error gives false.
			return openWay(QualatecPayConfig.getPayGood(fee), type) != null;
		} catch (Exception e) {
			LogUtils.w("isPayWayOpened: " + e.getMessage());
			return false;
		}
	}

	private static SharedPreferences prefs(String name) {
		// Every order, storage and redeem call depends on setGameContext having run.
		return QualatecPayConfig.getGameContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void set(String keyName, String jsonObject, TwStorageSetCallBack callBack) {
		prefs("tw_storage").edit().putString(keyName, jsonObject).apply();
		// The callback fires at once, while apply may still be writing to disk.
		callBack.onSuccess(keyName);
	}

	public static void get(String keyName, TwStorageGetCallBack callBack) {
		String value = prefs("tw_storage").getString(keyName, null);
		if (value == null) {
			// Code 1004 means the key was never set.
			callBack.onError(keyName, 1004);
		} else {
			callBack.onSuccess(keyName, value);
		}
	}

	/** Gives a listed code's reward once. */
	public static void redeemCode(String keyword, TwRedeemCallback callBack) throws Exception {
		// A settings load failure throws to the caller rather than reaching the callback.
		String reward = QualatecPayConfig.getPayConfig().redeemCodes.get(keyword);
		SharedPreferences redeemed = prefs("tw_redeemed");
		if (reward == null) {
			callBack.onError(10062, "无效的兑换码");
		} else if (redeemed.getBoolean(keyword, false)) {
			callBack.onError(10063, "兑换码已使用");
		} else {
			// The code is marked as used before the reward is handed to the callback.
			redeemed.edit().putBoolean(keyword, true).apply();
			callBack.onSuccess(reward);
		}
	}
}
