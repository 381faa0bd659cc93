/*
 * Robolectric tests that drive the game screens end to end on a 1280x720 landscape configuration.
 * start resets the saved game data, builds MID, and runs frames until the logo gives way to the
 * menu. f draws frames straight onto an off-screen canvas. tap sends a touch down and up, and key
 * sends press and release events, then runs frames and drains the main looper so that posted work
 * is done. Each test asserts the current screen index, the game data or the toast text after its
 * inputs, switching DATA.PtTYPE between 0 for touch and 1 for keys where a screen reads input
 * differently.
 */
package GameUI;

import static com.hl.ttdhd_huanshi.FACE.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import GameData.DATA;
import GameData.GameDatas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import tv.huan.sdk.pay2.jar.HuanPayManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ScreensTest {
	/**
	 * These are Android key codes (DPAD_CENTER 23, UP 19, LEFT 21, RIGHT 22, DOWN 20), which
	 * MC.gameKey maps to 10, 12, 14, 16 and 18.
	 */
	static final int OK = 23, UP = 19, LEFT = 21, RIGHT = 22, DOWN = 20;
	/**
	 * Frames are drawn here directly, without the SurfaceView's own canvas.
	 */
	Canvas g = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
	Activity a;
	FACE F;

	@Before
	public void start() {
		DATA.MaxLv = 1;
		DATA.GameScoreLv = new int[20];
		DATA.cjcs = DATA.GamePlayerScore = GameDatas.GameCurLvScore = 0;
		DATA.isMusic = DATA.isEffect = true;
		DATA.PtTYPE = 0;
		GameDatas.curLv = 1;
		// The tests expect payments to fail while this is false.
		HuanPayManager.setPaying(false);
		// Gives every MediaPlayer data source empty media info, so it can be prepared under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo());
		a = Robolectric.buildActivity(MID.class).setup().get();
		F = DATA.instance.Face;
		// The logo is still up after 30 frames, and the menu is showing within 20 more.
		f(30);
		is(Face_Logo);
		f(20);
		is(Face_Menu);
	}

	void f(int n) {
		for (int i = 0; i < n; i++)
			DATA.instance.frame(g);
	}

	void is(byte face) {
		assertEquals(face, FACE.CanvasIndex);
	}

	void tap(int x, int y) {
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP; the 12 frames let a screen change finish.
		DATA.instance.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, x, y, 0));
		DATA.instance.dispatchTouchEvent(MotionEvent.obtain(0, 0, 1, x, y, 0));
		f(12);
	}

	void key(int... codes) {
		for (int c : codes) {
			// KeyEvent action 0 is ACTION_DOWN and 1 is ACTION_UP; the events are sent through the
			// activity, so MID forwards them to MC.
			a.dispatchKeyEvent(new KeyEvent(0, c));
			a.dispatchKeyEvent(new KeyEvent(1, c));
		}
		f(12);
		// Runs the runnables posted to the main looper, such as pay results and toasts, before the
		// test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuRoutesSoundAndQuit() {
		// Menu buttons by y, top to bottom: 195 play, 305 help, 415 sound, 525 shop, 635 quit.
		tap(640, 305);
		is(Face_Help);
		tap(640, 625);
		tap(640, 415);
		is(Face_SetSound);
		// The two taps turn music and then effects off.
		tap(640, 245);
		tap(640, 375);
		assertFalse(DATA.isMusic || DATA.isEffect);
		// 505 leaves the sound screen for the menu, where 525 opens the shop.
		tap(640, 505);
		tap(640, 525);
		is(Face_Shop);
		tap(940, 525);
		is(Face_Menu);
		tap(640, 635);
		assertTrue(a.isFinishing());
	}

	@Test
	public void levelsAboveMaxLvLockedThenBriefingPauseAndLose() {
		DATA.MaxLv = 7;
		tap(640, 195);
		// 780,330 leads to level selection, and 500,330 to the level chooser.
		tap(780, 330);
		is(Face_Select);
		tap(500, 330);
		is(Face_Choose);
		// 635 hits a level above MaxLv, so the chooser stays open; 400 picks level 7 and opens the
		// briefing.
		tap(635, 330);
		is(Face_Choose);
		tap(400, 330);
		is(Face_DIALOG);
		assertEquals(7, GameDatas.curLv);
		tap(640, 360);
		is(Face_Game);
		DATA.PtTYPE = 1;
		GameDatas.GameCurLvScore = 30;
		// By key, OK alone resumes and keeps the score at 30, DOWN then OK returns to the game
		// with the score cleared, and UP then OK goes to the menu with the score cleared.
		int[][] keys = { { OK }, { DOWN, OK }, { UP, OK } };
		byte[] to = { Face_Game, Face_Game, Face_Menu };
		for (int i = 0; i < 3; i++) {
			F.Pause.ComeFace(DATA.instance);
			f(5);
			key(keys[i]);
			is(to[i]);
			assertEquals(i == 0 ? 30 : 0, GameDatas.GameCurLvScore);
		}
		assertEquals(7, GameDatas.curLv);
		DATA.PtTYPE = 0;
		// The left button at 480 replays with the score reset to 0; the right one at 800 goes to
		// the menu and keeps 40.
		for (int i = 0; i < 2; i++) {
			GameDatas.GameCurLvScore = 40;
			F.lose.ComeFace(DATA.instance);
			f(5);
			tap(480 + 320 * i, 525);
			is(i == 0 ? Face_Game : Face_Menu);
			assertEquals(i == 0 ? 0 : 40, GameDatas.GameCurLvScore);
		}
	}

	void win() {
		F.Past.ComeFace(DATA.instance, 0);
		f(5);
		is(Face_Past);
	}

	@Test
	public void winCountsUnlocksAndOpensChests() {
		// A score of 450 beats the stored 100 for level 1, so it replaces that score and unlocks
		// level 2.
		GameDatas.GameCurLvScore = 450;
		DATA.GameScoreLv[0] = 100;
		DATA.GamePlayerScore = 600;
		DATA.cjcs = 1;
		win();
		assertEquals(2, DATA.MaxLv);
		assertEquals(450, DATA.GameScoreLv[0]);
		// The shown score counts up over frames: between 0 and 450 after 10 frames, and 450 after
		// 40.
		f(10);
		assertTrue(F.Past.curScore > 0 && F.Past.curScore < 450);
		f(30);
		assertEquals(450, F.Past.curScore);
		// The first chest opens at once and adds points; the next one at 380 asks first, and
		// confirming at 500,390 leaves cjcs at 3 with the points below 600.
		tap(170, 460);
		assertTrue(F.Past.Open[0] && DATA.GamePlayerScore > 600);
		tap(380, 460);
		is(Face_Twos);
		tap(500, 390);
		is(Face_Past);
		assertEquals(3, DATA.cjcs);
		assertTrue(DATA.GamePlayerScore < 600 && F.Past.Open[0]);
		DATA.PtTYPE = 1;
		// By key, RIGHT then OK opens chest two; a further OK lowers cjcs to 2 without changing
		// the points.
		key(RIGHT, OK);
		assertTrue(F.Past.Open[1]);
		int score = DATA.GamePlayerScore;
		key(OK);
		assertEquals(2, DATA.cjcs);
		assertEquals(score, DATA.GamePlayerScore);
		DATA.cjcs = DATA.GamePlayerScore = 0;
		DATA.PtTYPE = 0;
		// With cjcs and points at 0, confirming the chest at 590 leads to ItemTwos instead, and
		// 640,390 closes it with cjcs still 0.
		tap(590, 460);
		tap(500, 390);
		is(Face_ItemTwos);
		tap(640, 390);
		is(Face_Past);
		assertTrue(F.Past.Open[1] && DATA.cjcs == 0);
		DATA.PtTYPE = 1;
		// The same key path shows the failed-payment toast while payments fail; after
		// setPaying(true), OK completes the purchase and sets cjcs to 3.
		key(RIGHT, OK);
		assertEquals("付费失败", ShadowToast.getTextOfLatestToast());
		HuanPayManager.setPaying(true);
		key(OK);
		assertEquals(3, DATA.cjcs);
	}

	@Test
	public void winButtonsAndLastLevel() {
		// The bottom buttons at x 421, 699 and 977 are next (briefing with curLv plus 1), replay
		// and menu.
		byte[] to = { Face_DIALOG, Face_Game, Face_Menu };
		for (int i = 0; i < 6; i++) {
			GameDatas.curLv = 5;
			win();
			if (i < 3)
				tap(421 + 278 * i, 660);
			else {
				// By key, 3, 2 or 1 LEFT presses from the starting focus reach next, replay and
				// menu for i of 3, 4 and 5.
				for (int k = i; k < 6; k++)
					key(LEFT);
				key(OK);
			}
			is(to[i % 3]);
			assertEquals(i % 3 == 0 ? 6 : 5, GameDatas.curLv);
		}
		// On level 20, next opens ItemTwos instead of a briefing; reaching next by keys does the
		// same and sets the last-level message.
		GameDatas.curLv = 20;
		win();
		tap(421, 660);
		is(Face_ItemTwos);
		key(OK);
		key(LEFT, LEFT, LEFT, OK);
		assertEquals("系统提示：已经是最后一关！", F.ItemTwos.text);
		is(Face_ItemTwos);
	}

	@Test
	public void shopBuysKeysAndRecharges() {
		DATA.GamePlayerScore = 600;
		tap(640, 525);
		// The item at 380,525 asks for a confirmation, and confirming at 500,390 spends points and
		// leaves cjcs at 3.
		tap(380, 525);
		tap(500, 390);
		is(Face_Shop);
		assertEquals(3, DATA.cjcs);
		// 660,525 opens the recharge screen; with payments on, 500,350 buys and sets the points to
		// 100 plus DATA.xzNum[1].
		tap(660, 525);
		is(Face_Pays);
		HuanPayManager.setPaying(true);
		tap(500, 350);
		// Runs the posted pay work before the points are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100 + DATA.xzNum[1], DATA.GamePlayerScore);
		// 640,605 goes back to the shop.
		tap(640, 605);
		is(Face_Shop);
	}
}
