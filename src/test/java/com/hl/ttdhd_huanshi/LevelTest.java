/*
 * Drives a game level frame by frame in Robolectric on a 1280 by 720 bitmap canvas, feeding
 * touches and keys and checking player, bullet, enemy, score and screen state. Each test first
 * calls start, which builds the MID activity, sets the static type, score and level, enters the
 * game screen and caches game. After that, frames, touch and key act on that shared static state
 * through DATA.instance.
 */
package com.hl.ttdhd_huanshi;

import static org.junit.Assert.*;

import GameData.DATA;
import GameData.GameDatas;

import GameWindows.GameTaskStory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LevelTest {
	Canvas g = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
	MID mid;
	FaceGame game;

	void frames(int n) {
		for (int i = 0; i < n; i++)
			DATA.instance.frame(g);
	}

	/**
	 * Type, score and level are written before ComeFace; six frames then run, and the assert stops
	 * the test early if the game screen is not yet current.
	 */
	void start(int lv, int type) {
		mid = Robolectric.buildActivity(MID.class).setup().get();
		DATA.PtTYPE = (byte) type;
		DATA.GamePlayerScore = 0;
		GameDatas.curLv = lv;
		DATA.instance.Face.Game.ComeFace(DATA.instance, 0);
		frames(6);
		assertEquals(FACE.Face_Game, FACE.CanvasIndex);
		game = DATA.instance.Face.Game;
	}

	/**
	 * Sends the event to DATA.instance, not to the activity, with down time and event time both 0.
	 */
	void touch(int action, float x, float y) {
		DATA.instance.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void key(int action, int code) {
		mid.dispatchKeyEvent(new KeyEvent(action, code));
	}

	@Test
	public void guideJoystickFireEnemiesAndPauseButton() {
		// Three more frames leave the level waiting, with no enemies; one tap at the centre starts
		// it.
		start(1, 0);
		frames(3);
		assertFalse(GameDatas.gameStart);
		assertTrue(game.npcM.list.isEmpty());
		touch(MotionEvent.ACTION_DOWN, 640, 360);
		touch(MotionEvent.ACTION_UP, 640, 360);
		frames(1);
		assertTrue(GameDatas.gameStart);
		// Holding at (250, 665) for five frames moves the player to about (690, 600). Releasing
		// keeps x and leaves a player bullet above y 550.
		touch(MotionEvent.ACTION_DOWN, 250, 665);
		frames(5);
		assertEquals(690, game.player.x, 1);
		assertEquals(600, game.player.y, 1);
		touch(MotionEvent.ACTION_UP, 250, 665);
		frames(1);
		assertEquals(690, game.player.x, 1);
		assertFalse(game.pbulletM.list.isEmpty());
		assertTrue(game.pbulletM.list.get(0)[1] < 550);
		assertEquals(5, game.npcM.left);
		// Replaces the enemies with one known enemy, so one frame yields an enemy bullet; a press
		// at (1200, 60) then opens pause.
		game.npcM.list.clear();
		game.npcM.list.add(new float[] { 200, 100, 1, 1 });
		frames(1);
		assertFalse(game.nbulletM.list.isEmpty());
		touch(MotionEvent.ACTION_DOWN, 1200, 60);
		frames(4);
		assertEquals(FACE.Face_Pause, FACE.CanvasIndex);
	}

	@Test
	public void keysStoryAndOkPause() {
		start(5, 1);
		frames(10);
		assertTrue(GameDatas.gameStart);
		assertEquals(440, GameTaskStory.getDis().time);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		frames(3);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
		frames(2);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
		frames(2);
		assertEquals(610, game.player.x, 0);
		assertEquals(580, game.player.y, 0);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		frames(4);
		assertEquals(FACE.Face_Pause, FACE.CanvasIndex);
	}

	@Test
	public void hitsKillsScoreAndPast() {
		start(2, 0);
		frames(1);
		// Robolectric's media player needs info registered for a source before it plays, so the
		// win sound gets a 9000 ms duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ mid.getPackageName() + "/" + R.raw.win), new ShadowMediaPlayer.MediaInfo(9000, 0));
		// Nothing is left to come and element 2 of the one enemy is 2, so the first bullet drops
		// it to 1 and the second kills it. That gives one kill, 10 points and one effect, then the
		// past screen.
		game.npcM.left = 0;
		game.npcM.list.clear();
		game.npcM.list.add(new float[] { 640, 200, 2, 100 });
		game.pbulletM.list.add(new float[] { 640, 200 });
		game.nbulletM.list.add(new float[] { 640, 600, 0, 0 });
		frames(1);
		assertEquals(1, game.npcM.list.get(0)[2], 0);
		assertEquals(4, game.player.hp);
		assertEquals(0, GameDatas.GameCurKill);
		game.pbulletM.list.add(new float[] { 640, 200 });
		frames(1);
		assertEquals(1, GameDatas.GameCurKill);
		assertEquals(10, GameDatas.GameCurLvScore);
		assertEquals(10, DATA.GamePlayerScore);
		assertEquals(1, game.effectM.list.size());
		frames(5);
		assertEquals(FACE.Face_Past, FACE.CanvasIndex);
	}

	@Test
	public void lastHpLost() {
		start(2, 0);
		frames(1);
		game.player.hp = 1;
		game.nbulletM.list.add(new float[] { 640, 600, 0, 0 });
		frames(5);
		assertEquals(FACE.Face_Fail, FACE.CanvasIndex);
	}
}
