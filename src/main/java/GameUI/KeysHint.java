/*
 * Reloads its hint resources whenever the active screen changes, by comparing FACE.CanvasIndex
 * with the stored one in upData. Release then reload always run in that order.
 */
package GameUI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;

public class KeysHint {
	Bitmap Hint_im[];
	byte FaceID;

	public void InitClass()
	{

	}

	public void InitDatas()// 初始化数据，每次切换界面时调用
	{
		// A start value that is unlikely to match any screen index, so the next upData reloads.
		FaceID = -123;
	}

	public void InitImage()// 初始化图片，每次切换界面时调用
	{
		switch (FACE.CanvasIndex) {
		default:
			break;
		}
	}

	public void FreeClass()
	{

	}

	public void FreeDatas() {

	}

	/**
	 * Clears each entry before dropping the array; safe when nothing was loaded.
	 */
	public void FreeImage() {
		if (Hint_im != null) {
			for (byte i = 0; i < Hint_im.length; i++) {
				Hint_im[i] = null;
			}
			Hint_im = null;
		}
	}

	public void render(Canvas g, Paint mP) {

	}

	public void renderHint(Canvas g, Paint mP) {

	}

	public void renderDark(Canvas g, Paint mP) {

	}

	public void upData() {
		// Releases old resources before loading new ones, then stores the index so the reload
		// happens once per screen change.
		if (FaceID != FACE.CanvasIndex) {
			ExitHint();
			LoadHint();
			FaceID = FACE.CanvasIndex;
		}
	}

	public void LoadHint() {// 界面切换时调用，重新初始化
		InitClass();
		InitDatas();
		InitImage();
	}

	public void ExitHint() {// 界面切换时调用，释放资源
		FreeImage();
		FreeDatas();
		FreeClass();
	}
}
