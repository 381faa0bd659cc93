package com.obvilor.towerdwellersgold;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import aa.Jpay;
import com.paplsjfuid.mzw.R;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.tendcloud.tenddata.TalkingDataGA;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class TowerDwellersTest extends TowerDwellersStarted {

	/**
	 * True if any log line under the tag contains the text anywhere in its message.
	 */
	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}

	/**
	 * Matches by prefix, so an event name counts whatever arguments follow it.
	 */
	private static boolean reported(String event) {
		return TalkingDataGA.EVENTS.stream().anyMatch(e -> e.startsWith(event));
	}

	@Test
	public void startShowsSplashInitsAndLogsIn() {
		// The splash is taken as the second child of the content frame; 1.5 s of looper time is
		// enough for it to be hidden.
		View splash = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(View.VISIBLE, splash.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, splash.getVisibility());
		assertNotNull(activity.getSharedPreferences("tw_user", 0).getString("userId", null));
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(reported("setAccountType") && reported("setAccountName"));
	}

	@Test
	public void loginFailureShowsDialog() throws Exception {
		// Clearing the private static SDK instance makes CallSDKLogin fail, which should show the
		// failure dialog.
		Field sdk = TwOfflineSDK.class.getDeclaredField("twOfflineSDK");
		sdk.setAccessible(true);
		sdk.set(null, null);
		activity.CallSDKLogin();
		idle();
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("登录失败"));
	}

	/**
	 * lastClickTime is reset first so that AsynPay is not taken as a repeat click; the pay dialog
	 * is then the latest one shown.
	 */
	private AlertDialog asynPay() throws Exception {
		lastClick(0L);
		TowerDwellers.AsynPay("10001");
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void lastClick(long time) throws Exception {
		Field last = TowerDwellers.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.set(null, time);
	}

	@Test
	public void asynPayUnpaidThenRepeatIgnored() throws Exception {
		AlertDialog dialog = asynPay();
		assertEquals("20游戏币  2元", shadowOf(dialog).getTitle().toString());
		assertTrue(reported("charge request") && TalkingDataGA.EVENTS.get(TalkingDataGA.EVENTS.size() - 1).endsWith("10001 2.0 CNY 20.0 qualatec sdk"));
		// A last click far in the future makes the next AsynPay count as a repeat, so no second
		// dialog appears.
		lastClick(Long.MAX_VALUE / 2);
		TowerDwellers.AsynPay("10001");
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// With Jpay unpaid, picking the first pay way ends with payinfo -1 and result code 1000.
		shadowOf(dialog).clickOnItem(0);
		idle();
		assertEquals(-1, TowerDwellers.payinfo);
		assertTrue(logged("marmalade", "code=1000") && logged("bug1", "payinfo=-1") && logged("bug1", "if come here"));
	}

	@Test
	public void asynPayPaid() throws Exception {
		Jpay.setPaid(true);
		shadowOf(asynPay()).clickOnItem(0);
		idle();
		assertEquals(0, TowerDwellers.payinfo);
		assertTrue(reported("charge success") && logged("bug1", "payinfo=0") && logged("bug1", "if come here"));
	}

	@Test
	public void asynPayCancelled() throws Exception {
		// Cancelling with the negative button gives code 2000 and also leaves payinfo at -1.
		asynPay().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(-1, TowerDwellers.payinfo);
		assertTrue(logged("marmalade", "code=2000"));
	}

	@Test
	public void realNameNeedsBothFields() {
		// Empty fields give a toast, one filled field keeps the dialog open and unverified, and
		// only both fields close it and set the real-name flag.
		TowerDwellers.showRealNameDialogJni();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View login = dialog.findViewById(R.id.login_btn_login);
		login.performClick();
		assertEquals("请填写全部内容在进行验证 ", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.login_account)).setText("张三");
		login.performClick();
		assertTrue(dialog.isShowing() && !TowerDwellers.isRealNameJni());
		((EditText) dialog.findViewById(R.id.login_password)).setText("110101199001011234");
		login.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(TowerDwellers.isRealNameJni() && logged("bug1", "getRealNameCallBack") && logged("bug1", "if come here"));
	}

	@Test
	public void exitAsksToConfirm() {
		TowerDwellers.showExitDialogJNI();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("确定退出游戏吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void userBehaviorReportsAndStoresLevel() {
		// Each row pairs an event id with the first event it must record for level 7 and the other
		// fixed arguments. Every call also sets level 7, which ends up stored.
		String[][] cases = { { "guanka_begin", "mission begin 7" }, { "guanka_win", "mission completed 7" },
				{ "guanka_lose", "mission failed 7 失败" }, { "hero_upgrade", "item purchase hero_upgradea 1 5.0" },
				{ "prop_use", "item purchase prop_usea 1 5.0" }, { "shop_daojv", "item purchase shop_daojva 1 5.0" },
				{ "shop_baoxiang", "item purchase shop_baoxianga 1 5.0" } };
		for (String[] c : cases) {
			TalkingDataGA.EVENTS.clear();
			TowerDwellers.jniUserBehavior(c[0], "7", " a ", "5");
			assertEquals(c[0], c[1], TalkingDataGA.EVENTS.get(0));
			assertTrue(reported("setLevel") && TalkingDataGA.EVENTS.get(2).endsWith(" 7"));
		}
		assertEquals(7, HttpUtil.getUserLevel(activity));
	}

	@Test
	public void chargeTables() {
		// Pay ids 10001 to 10019 map to codes, while 10020 and null have none. Charge requests are
		// reported only for some ids: 10017 and null give no event, 10012 gives one.
		assertEquals("40021601", Charge.getPayCode("10001"));
		assertEquals("40021619", Charge.getPayCode("10019"));
		assertNull(Charge.getPayCode("10020"));
		assertEquals("0.1", Charge.getPayMoney("10012"));
		assertNull(Charge.getPayMoney(null));
		TalkingDataGA.EVENTS.clear();
		Charge.saveUserMoneyBehaviorRequest("o1", "10017");
		Charge.saveUserMoneyBehaviorRequest("o2", null);
		assertTrue(TalkingDataGA.EVENTS.isEmpty());
		Charge.saveUserMoneyBehaviorRequest("o3", "10012");
		assertEquals("charge request o3 10012 0.1 CNY 3.0 qualatec sdk", TalkingDataGA.EVENTS.get(0));
	}
}
