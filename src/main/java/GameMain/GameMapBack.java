/*
 * Scrolls the sea down 2 px a frame, with y wrapping at the tile height. render stacks tiles from
 * y minus one tile height down to 720, so no gap shows at the top.
 */
package GameMain;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** the sea, tiled and scrolling down */
public class GameMapBack {
	Bitmap im;
	int y;

	public void initData() {
		y = 0;
	}

	public void initImage() {
		im = Tools.readBitmapFromAssetFile("map/sea.png");
	}

	public void freeImage() {
		im = null;
	}

	public void render(Canvas g, Paint p) {
		for (int i = y - im.getHeight(); i < 720; i += im.getHeight()) {
			g.drawBitmap(im, 0, i, p);
		}
	}

	public void update() {
		y = (y + 2) % im.getHeight();
	}
}
