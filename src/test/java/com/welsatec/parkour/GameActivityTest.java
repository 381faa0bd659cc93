package com.welsatec.parkour;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;

import com.ck.sdk.plugin.CKPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.g;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng.analytics",
		shadows = {GameActivityTest.Mobclick.class, GameActivityTest.Game.class})
public class GameActivityTest
{
	static final List<String> umeng = new ArrayList<>();
	private GameActivity activity;
	private OnJniListener engine;

	@Implements(MobclickAgent.class)
	public static class Mobclick
	{
		@Implementation
		protected static void onEvent(Context c, String id) { umeng.add(id); }
		@Implementation
		protected static void onEvent(Context c, String id, String label) { umeng.add(id + " " + label); }
		@Implementation
		protected static void onEventValue(Context c, String id, Map<String, String> m, int ms) { umeng.add(id + " took"); }
	}

	@Implements(UMGameAgent.class)
	public static class Game
	{
		@Implementation
		protected static void startLevel(String level) { umeng.add("start " + level); }
		@Implementation
		protected static void finishLevel(String level) { umeng.add("finish " + level); }
		@Implementation
		protected static void failLevel(String level) { umeng.add("fail " + level); }
	}

	@Before
	public void start()
	{
		g.told.clear();
		umeng.clear();
		CKPay.setPaid(false);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		engine = JniProxy.sListener;
	}

	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void answer(String text, int button)
	{
		engine.onGameRequest(26);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.color.gc_light_green)).setText(text);
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void inputRequestsAskWithTitleAndHandOnlyConfirmedText()
	{
		int[] titles = {R.string.input_message, R.string.gift, R.string.rename};
		for (int i = 0; i < 3; i++)
		{
			engine.onGameRequest(24 + i);
			assertEquals(activity.getString(titles[i]), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		}
		answer("", BUTTON_POSITIVE);
		answer("abc", BUTTON_NEGATIVE);
		assertTrue(g.told.isEmpty());
		answer("车手", BUTTON_POSITIVE);
		assertEquals(List.of("OnInputText 车手 2"), g.told);
	}

	@Test
	public void requestsToastVibrateExitRateMoreGamesAndCall()
	{
		engine.onGameRequest(27);
		assertEquals(activity.getString(R.string.iap_limit), ShadowToast.getTextOfLatestToast());
		engine.onGameRequest(3);
		assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		engine.onGameRequest(0);
		assertEquals("退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		engine.onGameRequest(1);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.paplsjfuid.mzw", rate.getDataString());
		engine.onGameRequest(2);
		assertEquals(1, ShadowLog.getLogsForTag("CKSDK").size());
		engine.onGameRequest(5);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void gameStartTellsEngineTheChannel()
	{
		Bundle meta = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
		engine.onGameRequest(12);
		meta.putString("CK_CHANNELID", "104");
		engine.onGameRequest(12);
		meta.putString("CK_CHANNELID", "101");
		engine.onGameRequest(12);
		assertEquals(List.of("OnConsole channel CKALL", "OnConsole channel CKCT"), g.told);
	}

	@Test
	public void purchaseAfterInitPaysItemAndTellsEngineTheAnswer()
	{
		engine.onStartIap(50);
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress.isShowing());
		engine.onStartIap(2);
		assertEquals(List.of("f 50 8"), g.told);
		assertEquals(List.of("pay id=50 name=福利礼包 desc=福利礼包 price=1 num=1"),
				ShadowLog.getLogsForTag("CKPay").stream().map(l -> l.msg).toList());
		idle();
		assertEquals(List.of("f 50 8", "f 50 8"), g.told);
		assertFalse(progress.isShowing());
		CKPay.setPaid(true);
		engine.onStartIap(3);
		assertTrue(progress.isShowing());
		idle();
		assertEquals("f 3 7", g.told.get(2));
		assertFalse(progress.isShowing());
	}

	@Test
	public void eventRecordsReachUmeng()
	{
		engine.onEventRecord("shop");
		engine.onEventRecord("3", "startLevel");
		engine.onEventRecord("3", "finishLevel");
		engine.onEventRecord("4", "failLevel");
		engine.onEventRecordEnd("race");
		engine.onEventRecordBegin("race");
		engine.onEventRecordEnd("race");
		assertEquals(List.of("shop", "start level_3", "3 startLevel", "finish level_3", "3 finishLevel",
				"fail level_4", "4 failLevel", "race took"), umeng);
	}
}
