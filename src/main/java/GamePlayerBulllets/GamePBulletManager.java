package GamePlayerBulllets;

import android.graphics.Canvas;
import android.graphics.Paint;

// TODO: the part itself (GAPS.md section 1)
public class GamePBulletManager {
	public void initData() {
	}

	public void initImage() {
	}

	public void freeImage() {
	}

	public void render(Canvas g, Paint p) {
	}

	public void render1(Canvas g, Paint p) {
	}

	public void update() {
	}
}
