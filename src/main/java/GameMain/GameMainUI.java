/*
 * Draws the in-level HUD and routes pause input. It shows four labelled values read from GameDatas
 * and the player's hp, the pause button, and the shared GameTaskStory. It resets the story in
 * initData and counts it down in update.
 */
package GameMain;

import GameData.DATA;
import GameData.GameDatas;

import GameUtils.Tools;

import GameWindows.GameTaskStory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FaceGame;
import com.hl.ttdhd_huanshi.MC;

/** the HUD: level, score, kills, hp, the pause button, and the task story */
public class GameMainUI {
	/**
	 * Label order matches the value array built in render: level, score, kills, hp.
	 */
	static final String[] NAMES = { "关卡", "分数", "击杀", "生命" };
	Bitmap imNum;
	Bitmap imPause;

	public void initData() {
		GameTaskStory.getDis().Show(0, 0);
	}

	public void initImage() {
		imNum = Tools.readBitmapFromAssetFile("gamemainui/num.png");
		imPause = Tools.readBitmapFromAssetFile("gamemainui/pause.png");
	}

	public void freeImage() {
		imNum = null;
		imPause = null;
	}

	public void render(Canvas g, Paint p, FaceGame game) {
		int[] v = { GameDatas.curLv, GameDatas.GameCurLvScore,
				GameDatas.GameCurKill, game.player.hp };
		for (int i = 0; i < v.length; i++) {
			// Columns are 260 px apart: each label sits at 20 + i*260 and its digits at 100 +
			// i*260, so column 1 puts its label at 280 and its digits at 360.
			Tools.paintString(g, Color.WHITE, NAMES[i], 20 + i * 260, 10, 200,
					36, "zt/hk.ttf", Paint.Align.LEFT, p);
			Tools.paintNums(g, imNum, v[i], 100 + i * 260, 14, (byte) 0, p);
		}
		g.drawBitmap(imPause, 1170, 20, p);
		GameTaskStory.getDis().render(g, p);
	}

	public void update(FaceGame game) {
		GameTaskStory.getDis().update();
	}

	public void keyPress(int key, MC Mc) {
		// Key 10 opens pause only in remote mode; touch mode uses the on-screen button instead.
		if (key == 10 && DATA.PtTYPE == 1) {
			Mc.Face.Pause.ComeFace(Mc);
		}
	}

	public void onTouchDown(float tx, float ty) {
		// The hit area is the square from (1170, 20) to (1260, 110), where render draws imPause.
		if (tx >= 1170 && tx <= 1260 && ty >= 20 && ty <= 110) {
			DATA.instance.Face.Pause.ComeFace(DATA.instance);
		}
	}

	public void onTouchMove(float tx, float ty) {
	}

	public void onTouchUp(float tx, float ty) {
	}
}
