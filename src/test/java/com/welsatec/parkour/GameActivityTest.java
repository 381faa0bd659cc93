/*
 * Tests GameActivity through the listener it registers as JniProxy.sListener, calling it as the
 * game engine would: numbered requests, purchases and event records. The Mobclick shadow replaces
 * MobclickAgent's event calls and records them in umeng, while the Agent shadow copies level
 * records into levels and then passes them on. Both lists are static because the static shadow
 * methods can reach nothing else. start clears every recorded list and CKPay's static paid flag
 * before building the activity.
 */
package com.welsatec.parkour;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;

import com.ck.sdk.plugin.CKPay;
import com.umeng.analytics.MobclickAgent;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.g;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric only shadows classes it instruments, so the Umeng package must be listed for these
 * two shadows to take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng.analytics",
		shadows = {GameActivityTest.Mobclick.class, GameActivityTest.Agent.class})
public class GameActivityTest
{
	static final List<String> umeng = new ArrayList<>();
	static final List<String> levels = new ArrayList<>();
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

	/** Umeng's own agent, where UMGameAgent files its level records: noted, then passed on. */
	@Implements(className = "com.umeng.analytics.d")
	public static class Agent
	{
		@RealObject
		Object real;

		/**
		 * Notes the id, level and status from the map, then runs the real method through the
		 * reflector, so the call keeps its normal effect.
		 */
		@Implementation
		public void a(Context c, String id, HashMap<String, Object> map)
		{
			levels.add(id + " " + map.get("level") + " " + map.get("status"));
			reflector(AgentReflector.class, real).a(c, id, map);
		}
	}

	// @Direct makes the reflector call the unshadowed method, so Agent.a does not call itself
	// again.
	@ForType(className = "com.umeng.analytics.d")
	interface AgentReflector
	{
		@Direct
		void a(Context c, String id, HashMap<String, Object> map);
	}

	@Before
	public void start()
	{
		g.told.clear();
		umeng.clear();
		levels.clear();
		CKPay.setPaid(false);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Read after the build, because the listener is in place once setup has run.
		engine = JniProxy.sListener;
	}

	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until Umeng's one worker thread has run all it was handed. */
	private void umengFiles() throws InterruptedException
	{
		// The latch falls when the handed runnable runs; await fails the test after five seconds
		// rather than letting it hang.
		final CountDownLatch done = new CountDownLatch(1);
		com.umeng.analytics.f.a(new Runnable()
		{
			@Override
			public void run() { done.countDown(); }
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	// Request 26 opens the input dialog; the text is typed, the given button clicked and the
	// looper drained so that any answer is posted.
	private void answer(String text, int button)
	{
		engine.onGameRequest(26);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.input_text)).setText(text);
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void inputRequestsAskWithTitleAndHandOnlyConfirmedText()
	{
		// Requests 24 to 26 show the input, gift and rename titles in turn. Empty text confirmed
		// and text cancelled both send nothing; only non-empty confirmed text reaches the engine.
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
		// The metaData Bundle is edited between requests; three game-start requests, made with no
		// channel id, then 104, then 101, leave just two channel messages.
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
		// The request for item 50 shows progress. Before the looper runs, a request for item 2
		// leaves one answer for item 50 and only item 50 reaches CKPay. Draining adds a second
		// identical answer and hides the dialog, and when paid, item 3 answers with 7.
		engine.onStartIap(50);
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(progress.isShowing());
		engine.onStartIap(2);
		assertEquals(List.of("f 50 8"), g.told);
		// The logged line is PayParams.toString, so the price and count shown are the values set
		// on it.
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
	public void eventRecordsReachUmeng() throws InterruptedException
	{
		// After each level record the test waits for the Umeng worker, then passes 30 s of main
		// looper time before the next record.
		MobclickAgent.setDebugMode(true);
		engine.onEventRecord("shop");
		String[][] records = {{"3", "startLevel"}, {"3", "finishLevel"}, {"4", "startLevel"}, {"4", "failLevel"}};
		for (String[] record : records)
		{
			engine.onEventRecord(record[0], record[1]);
			umengFiles();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		}
		// An end with no begin records nothing; a begin followed by an end records one timed
		// event.
		engine.onEventRecordEnd("race");
		engine.onEventRecordBegin("race");
		engine.onEventRecordEnd("race");
		idle();
		assertEquals(List.of("shop", "3 startLevel", "3 finishLevel", "4 startLevel", "4 failLevel", "race took"), umeng);
		// Statuses 0, 1 and -1 follow start, finish and fail in turn.
		assertEquals(List.of("level level_3 0", "level level_3 1", "level level_4 0", "level level_4 -1"), levels);
		// Umeng reads its app key when it files what it holds, as it does when the game's process ends.
		MobclickAgent.onKillProcess(activity);
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MobclickAgent"))
			assertFalse(log.msg, log.msg.contains("UMGameAgent.init") || log.msg.contains("Appkey is missing"));
	}
}
