package GameNpcBullets;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FaceGame;

// TODO: the part itself (GAPS.md section 1)
public class GameNBulletManager {
	public void initData() {
	}

	public void initImage() {
	}

	public void freeImage() {
	}

	public void render(Canvas g, Paint p) {
	}

	public void update(FaceGame game) {
	}
}
