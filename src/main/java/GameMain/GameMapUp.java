/*
 * Three clouds drift down 5 px a frame, faster than the sea's 2. Each cloud that passes the bottom
 * re-enters above the screen at a new random x.
 */
package GameMain;

import GameUtils.MathUtils;
import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** clouds over the sea, drifting down faster than it */
public class GameMapUp {
	Bitmap im;
	float[][] xy = new float[3][2];

	public void initData() {
		for (int i = 0; i < xy.length; i++) {
			xy[i][0] = MathUtils.ranNumInt(0, 1040);
			// The clouds start 300 px apart, at y -120, 180 and 480, so they do not arrive
			// together.
			xy[i][1] = i * 300 - 120;
		}
	}

	public void initImage() {
		im = Tools.readBitmapFromAssetFile("map/cloud.png");
	}

	public void freeImage() {
		im = null;
	}

	public void render(Canvas g, Paint p) {
		for (float[] c : xy) {
			g.drawBitmap(im, c[0], c[1], p);
		}
	}

	public void update() {
		for (float[] c : xy) {
			c[1] += 5;
			if (c[1] > 720) {
				c[1] = -180;
				c[0] = MathUtils.ranNumInt(0, 1040);
			}
		}
	}
}
