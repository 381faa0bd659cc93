package GameEffects;

import android.graphics.Canvas;
import android.graphics.Paint;

// TODO: the part itself (GAPS.md section 1)
public class GameEffectManager {
	public void initdata() {
	}

	public void initImage() {
	}

	public void freeimage() {
	}

	public void render(Canvas g, Paint p) {
	}

	public void update() {
	}
}
