/*
 * Shows a how-to-play box on level 1 and holds the level back until the box is closed. initData
 * sets show from the current level, and render draws the image and the control text while show
 * holds. Once show is false, update sets GameDatas.gameStart. A touch anywhere or key 10 clears
 * show, so the start follows on the next update; render needs initImage to have loaded im first.
 */
package GameWindows;

import GameData.DATA;
import GameData.GameDatas;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** how to play, shown on level 1 until a touch or OK; the level starts after it */
public class NewGuide {
	boolean show;
	Bitmap im;

	public void initData() {
		show = GameDatas.curLv == 1;
	}

	public void initImage() {
		im = Tools.readBitmapFromAssetFile("imtalk/talk.png");
	}

	public void freeImage() {
		im = null;
	}

	public void render(Canvas g, Paint p) {
		if (show) {
			g.drawBitmap(im, 140, 210, p);
			// A DATA.PtTYPE of 0 picks the touch wording (joystick, tap to start); any other value
			// picks the key wording (arrow keys, OK to pause and to start).
			Tools.paintString(g, Color.BLACK, DATA.PtTYPE == 0
					? "拖动左下角的摇杆驾驶战舰，战舰会自动开火。\n击沉全部敌舰即可过关，被击中会失去生命。\n点击屏幕开始！"
					: "用方向键驾驶战舰，战舰会自动开火，确定键暂停。\n击沉全部敌舰即可过关，被击中会失去生命。\n按确定键开始！",
					190, 250, 900, 40, "zt/hk.ttf", Paint.Align.LEFT, p);
		}
	}

	public void update() {
		if (!show) {
			GameDatas.gameStart = true;
		}
	}

	public void keyPressed(int key) {
		// 10 is the code MC.gameKey gives for DPAD_CENTER and ENTER; any other key leaves the
		// guide open.
		if (key == 10) {
			show = false;
		}
	}

	public void onTouchDown(float tx, float ty) {
		show = false;
	}
}
