/*
 * Base for the game's screens ("faces"). Subclasses override only the empty hooks they need.
 * LoadFace runs the three Init hooks with one step number, and ExitFace runs the three Free hooks
 * in reverse order.
 */
package GameCommal;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.MC;

public abstract class BaseClass {
	public int Option;
	public byte eFace;

	public void InitClass(byte time) {
	}

	public void InitDatas(byte time) {
	}

	public void InitImage(byte time) {
	}

	public void FreeClass() {
	}

	public void FreeDatas() {
	}

	public void FreeImage() {
	}

	public void render(Canvas g, Paint p, MC Mc) {
	}

	public void upData(MC Mc) {
	}

	public void LoadFace(byte time) {
		InitClass(time);
		InitDatas(time);
		InitImage(time);
	}

	/**
	 * Frees images first, then data, then class state, which is the reverse of the order LoadFace
	 * uses.
	 */
	public void ExitFace(MC Mc) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	public void keyPressed(int key, MC Mc) {
	}

	public void onTouchDown(float tx, float ty) {
	}

	public void onTouchMove(float tx, float ty) {
	}

	public void onTouchUp(float tx, float ty) {
	}
}
