/*
 * Tracks explosions. add starts each one at frame 0, update ages it by one each tick and drops it
 * at frame 12, and render draws it growing and fading.
 */
package GameEffects;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/** explosions: {x, y, frame} */
public class GameEffectManager {
	public ArrayList<float[]> list = new ArrayList<float[]>();
	Bitmap im;

	public void initdata() {
		list.clear();
	}

	public void initImage() {
		im = Tools.readBitmapFromAssetFile("effect/boom.png");
	}

	public void freeimage() {
		im = null;
	}

	public void add(float x, float y) {
		list.add(new float[] { x, y, 0 });
	}

	public void render(Canvas g, Paint p) {
		for (float[] e : list) {
			// Frame 0 draws at alpha 255 and scale 0.4, and frame 11 at alpha 35 and scale 1.5.
			// The bitmap is scaled about its point (60, 60).
			p.setAlpha(255 - (int) e[2] * 20);
			Tools.paintSF(im, g, e[0], e[1], 60, 60, 0.4f + e[2] / 10, p);
		}
		// Resets the shared Paint so the alpha does not carry over into later drawing.
		p.reset();
	}

	public void update() {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (++list.get(i)[2] >= 12) {
				list.remove(i);
			}
		}
	}
}
