/*
 * Enemy bullets fly in a straight line at 8 px a frame. update moves them and removes any that hit
 * the player, taking one hp each. It also drops bullets more than 20 px outside the 1280x720
 * screen.
 */
package GameNpcBullets;

import GameData.DATA;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FaceGame;

import java.util.ArrayList;

/** enemy bullets: {x, y, dx, dy} */
public class GameNBulletManager {
	public ArrayList<float[]> list = new ArrayList<float[]>();
	Bitmap im;

	public void initData() {
		list.clear();
	}

	public void initImage() {
		im = Tools.readBitmapFromAssetFile("ship2/nbullet.png");
	}

	public void freeImage() {
		im = null;
	}

	/** a bullet at x, y flying at angle degrees (FaceGame.getAndle) */
	public void add(float x, float y, float angle) {
		float a = angle * DATA.PI / 180;
		// 0 degrees goes right and 90 goes down, because screen y grows downward.
		list.add(new float[] { x, y, (float) Math.cos(a) * 8,
				(float) Math.sin(a) * 8 });
	}

	public void render(Canvas g, Paint p) {
		for (float[] b : list) {
			g.drawBitmap(im, b[0] - 8, b[1] - 8, p);
		}
	}

	public void update(FaceGame game) {
		// Walking the list backwards lets remove(i) run without skipping the next bullet.
		for (int i = list.size() - 1; i >= 0; i--) {
			float[] b = list.get(i);
			b[0] += b[2];
			b[1] += b[3];
			// The hit box reaches 30 px either side of the ship's centre and 45 px above or below
			// it.
			if (Math.abs(b[0] - game.player.x) < 30
					&& Math.abs(b[1] - game.player.y) < 45) {
				list.remove(i);
				game.player.hp--;
			} else if (b[0] < -20 || b[0] > 1300 || b[1] < -20 || b[1] > 740) {
				list.remove(i);
			}
		}
	}
}
