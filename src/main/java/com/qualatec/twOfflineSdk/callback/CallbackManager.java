/*
 * Turns SDK results into JSON and hands them to the game. Each on...CallBack method fills a result
 * bean; post then copies the bean's public fields into a JSONObject by reflection, logs it, and
 * posts the matching callback to the main thread with the code and the JSON text. The callbacks
 * live in static fields set by the set... methods, and a result whose callback was never set is
 * only logged. Pay results first close the stored order through TwOfflineSDKImpl.finishOrder when
 * a game context is set, before the game hears of them.
 */
package com.qualatec.twOfflineSdk.callback;

import android.os.Handler;
import android.os.Looper;

import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class CallbackManager {

	/**
	 * One slot per event kind; a later set replaces the earlier callback.
	 */
	private static TwOfflineCallback initCallBack, loginCallBack, payCallBack, checkOrderCallBack, queryCallBack, exitCallBack;

	public static void setInitCallBack(TwOfflineCallback callback) {
		initCallBack = callback;
	}

	public static void setLoginCallBack(TwOfflineCallback callback) {
		loginCallBack = callback;
	}

	public static void setPayCallBack(TwOfflineCallback callback) {
		payCallBack = callback;
	}

	public static void setCheckOrderCallBack(TwOfflineCallback callback) {
		checkOrderCallBack = callback;
	}

	public static void setQueryCallBack(TwOfflineCallback callback) {
		queryCallBack = callback;
	}

	public static void setExitCallBack(TwOfflineCallback callback) {
		exitCallBack = callback;
	}

	public static void onInitCallBack(int code, String msg) {
		InitResultBean bean = new InitResultBean();
		bean.code = code;
		bean.msg = msg;
		post(initCallBack, code, bean);
	}

	public static void onLoginCallBack(int code, String msg, String userId, String userName) {
		LoginResultBean bean = new LoginResultBean();
		bean.code = code;
		bean.msg = msg;
		bean.userId = userId;
		bean.userName = userName;
		post(loginCallBack, code, bean);
	}

	public static void onPayCallBack(int code, String msg, String orderNumber, String sdkOrderNumber, String price) {
		// finishOrder reads preferences through the game context, so it is skipped until that
		// context has been set.
		if (QualatecPayConfig.getGameContext() != null) {
			TwOfflineSDKImpl.finishOrder(orderNumber, code);
		}
		post(payCallBack, code, payResult(code, msg, orderNumber, sdkOrderNumber, price));
	}

	public static void onCheckOrderCallBack(int code, String orderNumber) {
		// The order number fills both order fields; msg is empty and price is null.
		post(checkOrderCallBack, code, payResult(code, "", orderNumber, orderNumber, null));
	}

	public static void onQueryCallBack(int state) {
		// state is an order state from getOrderState, 0 to 4, used both as the event code and as
		// the bean code.
		post(queryCallBack, state, payResult(state, "", null, null, null));
	}

	public static void onExitCallBack(int code) {
		ExitResultBean bean = new ExitResultBean();
		bean.code = code;
		bean.msg = "";
		post(exitCallBack, code, bean);
	}

	private static PayResultBean payResult(int code, String msg, String orderNumber, String sdkOrderNumber, String price) {
		PayResultBean bean = new PayResultBean();
		bean.code = code;
		bean.msg = msg;
		bean.orderNumber = orderNumber;
		bean.sdkOrderNumber = sdkOrderNumber;
		bean.price = price;
		// gameBak is read as each result is built, so the value from the latest setGameBak goes
		// out.
		bean.gameBak = QualatecPayConfig.getGameBak();
		return bean;
	}

	private static void post(final TwOfflineCallback callback, final int code, Object bean) {
		final JSONObject json = new JSONObject();
		try {
			// getFields lists public fields only. A null value, such as price in a query result,
			// makes JSONObject.put remove that key, so the field is left out of the JSON.
			for (Field field : bean.getClass().getFields()) {
				json.put(field.getName(), field.get(bean));
			}
		} catch (Exception e) {
			// A failed field read still sends whatever fields were copied before it.
			LogUtils.w("bean to json: " + e.getMessage());
		}
		LogUtils.i("callback " + code + " " + json);
		if (callback != null) {
			// onResponse runs on the main looper after the current message, even when the result
			// comes from the main thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onResponse(code, json.toString());
				}
			});
		}
	}
}
