package GameMain;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FaceGame;
import com.hl.ttdhd_huanshi.MC;

// TODO: the part itself (GAPS.md section 1)
public class GameMainUI {
	public void initData() {
	}

	public void initImage() {
	}

	public void freeImage() {
	}

	public void render(Canvas g, Paint p, FaceGame game) {
	}

	public void update(FaceGame game) {
	}

	public void keyPress(int key, MC Mc) {
	}

	public void onTouchDown(float tx, float ty) {
	}

	public void onTouchMove(float tx, float ty) {
	}

	public void onTouchUp(float tx, float ty) {
	}
}
