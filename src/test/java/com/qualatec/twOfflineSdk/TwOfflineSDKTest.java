/*
 * Calls the SDK directly, using the activity the base class starts, with Jpay's paid flag choosing
 * the billing outcome. Each callback's JSON is parsed into a PayResultBean and appended to
 * results. last drains the main looper first, so results posted later are read too.
 */
package com.qualatec.twOfflineSdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import aa.Jpay;
import com.obvilor.towerdwellersgold.TowerDwellersStarted;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TwOfflineSDKTest extends TowerDwellersStarted {
	private final List<PayResultBean> results = new ArrayList<>();
	private final TwOfflineCallback callback = (code, json) -> results.add((PayResultBean) Tools.ToObject(json, PayResultBean.class));

	private PayResultBean last() {
		idle();
		return results.get(results.size() - 1);
	}

	/**
	 * Queries with an empty first argument and returns the code of the newest result.
	 */
	private int query(String orderNumber) {
		TwOfflineSDK.queryOrder("", orderNumber, activity, callback);
		return last().code;
	}

	@Test
	public void payWithGameBakPayTypeAndUnknownGoods() {
		// Unpaid, picking the first pay way gives code 1000 and echoes the game's extra text and
		// the order number.
		TwOfflineSDK.pay("40021601", "o1", "bak1", activity, callback);
		idle();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		PayResultBean unpaid = last();
		assertEquals(1000, unpaid.code);
		assertEquals("bak1", unpaid.gameBak);
		assertEquals("o1", unpaid.orderNumber);
		// Paid, the same goods give 9999 and price 10 by mm but 1000 by alipay, and goods id 1
		// gives 1000. The queries then show a stored code for each order.
		Jpay.setPaid(true);
		TwOfflineSDK.pay("40021626", "o2", activity, "mm", callback);
		assertEquals(9999, last().code);
		assertEquals("10", last().price);
		TwOfflineSDK.pay("40021626", "o3", activity, "alipay", callback);
		assertEquals(1000, last().code);
		TwOfflineSDK.pay("1", "o4", activity, callback);
		assertEquals(1000, last().code);
		assertEquals(2, query("o1"));
		assertEquals(1, query("o2"));
		assertEquals(2, query("o3"));
		assertEquals(4, query("o4"));
	}

	@Test
	public void orderCheckCancelQuery() {
		// An order only shows its dialog. checkOrder then reports 6000 with the order, the first
		// cancel gives 2000 and closes the dialog, a second cancel gives 1000, and checkOrder then
		// gives 6001.
		TwOfflineSDK.order("40021604", "o5", "bak", activity, callback);
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing() && results.isEmpty());
		TwOfflineSDK.checkOrder(activity, callback);
		assertEquals(6000, last().code);
		assertEquals("o5", last().orderNumber);
		TwOfflineSDK.cancelOrder("40021604", "o5", "bak", activity, callback);
		assertEquals(2000, last().code);
		assertFalse(dialog.isShowing());
		TwOfflineSDK.cancelOrder("40021604", "o5", "bak", activity, callback);
		assertEquals(1000, last().code);
		TwOfflineSDK.checkOrder(activity, callback);
		assertEquals(6001, last().code);
		assertEquals(3, query("o5"));
	}

	@Test
	public void loginAndSettings() {
		// Logging in with the first listed type gives 3000; type 9 gives 3001.
		TwOfflineSDK.loginWithoutUI(activity, callback, TwOfflineSDK.getLoginTypeList().get(0).loginType);
		assertEquals(3000, last().code);
		TwOfflineSDK.loginWithoutUI(activity, callback, 9);
		assertEquals(3001, last().code);
		assertTrue(TwOfflineSDK.getDeclareMsg().contains("话费"));
		assertEquals("20游戏币", TwOfflineSDK.getGoodsById("40021601").getGoodsName());
		assertNull(TwOfflineSDK.getGoodsById("40021699"));
		assertEquals("mm", TwOfflineSDK.getCarrierPayType());
		assertEquals("0000000000", TwOfflineSDK.getChannelId());
		assertTrue(TwOfflineSDK.isPayWayOpened("40021601", "mm"));
		assertFalse(TwOfflineSDK.isPayWayOpened("40021601", "alipay") || TwOfflineSDK.isPayWayOpened("1", "mm"));
	}

	/**
	 * Every callback appends one line to got, so a single list shows both the order and the kind
	 * of each storage and redeem answer.
	 */
	static class Recorder implements TwStorageSetCallBack, TwStorageGetCallBack, TwRedeemCallback {
		final List<String> got = new ArrayList<>();

		public void onSuccess(String keyName) {
			got.add("ok " + keyName);
		}

		public void onSuccess(String keyName, String json) {
			got.add(keyName + "=" + json);
		}

		public void onError(String keyName, int errorCode) {
			got.add(keyName + " " + errorCode);
		}

		public void onError(int errorCode, String msg) {
			got.add("error " + errorCode);
		}
	}

	@Test
	public void storageAndRedeemOnce() {
		Recorder r = new Recorder();
		TwOfflineSDK.set("save", "{\"lv\":3}", r);
		TwOfflineSDK.get("save", r);
		TwOfflineSDK.get("none", r);
		// The same code redeems only once: a repeat gives error 10063, and an unknown code gives
		// 10062.
		TwOfflineSDK.redeemCode("TWGIFT2016", r);
		TwOfflineSDK.redeemCode("TWGIFT2016", r);
		TwOfflineSDK.redeemCode("NOSUCHCODE", r);
		assertEquals("[ok save, save={\"lv\":3}, none 1004, ok coin:20, error 10063, error 10062]", r.got.toString());
	}

	@Test
	public void exitConfirmedReports5000() {
		// destory shows an exit dialog; confirming it reports 5000.
		TwOfflineSDK.destory(activity, callback);
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(5000, last().code);
	}
}
