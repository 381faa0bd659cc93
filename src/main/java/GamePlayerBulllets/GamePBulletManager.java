/*
 * Player bullets rise 20 px a frame and are dropped once above y -20. add also places a muzzle
 * flash at the firing point for three frames. render1 draws the flash separately from the bullets,
 * so the caller can layer it.
 */
package GamePlayerBulllets;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/** the player's bullets going up: {x, y} centres */
public class GamePBulletManager {
	public ArrayList<float[]> list = new ArrayList<float[]>();
	/** frames left of the muzzle flash at fx, fy */
	int flash;
	float fx;
	float fy;
	Bitmap im;
	Bitmap imFire;

	public void initData() {
		list.clear();
		flash = 0;
	}

	public void initImage() {
		im = Tools.readBitmapFromAssetFile("ship2/pbullet.png");
		imFire = Tools.readBitmapFromAssetFile("ship2/fire.png");
	}

	public void freeImage() {
		im = null;
		imFire = null;
	}

	public void add(float x, float y) {
		list.add(new float[] { x, y });
		fx = x;
		fy = y;
		flash = 3;
	}

	public void render(Canvas g, Paint p) {
		for (float[] b : list) {
			g.drawBitmap(im, b[0] - 6, b[1] - 15, p);
		}
	}

	public void render1(Canvas g, Paint p) {
		if (flash > 0) {
			g.drawBitmap(imFire, fx - 20, fy - 20, p);
		}
	}

	public void update() {
		// Counts down every frame; render1 draws the flash only while this is above zero.
		flash--;
		for (int i = list.size() - 1; i >= 0; i--) {
			if ((list.get(i)[1] -= 20) < -20) {
				list.remove(i);
			}
		}
	}
}
