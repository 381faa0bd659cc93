/*
 * Splash face that shows the logo centred on white and moves to the menu after 40 update ticks.
 */
package GameUI;

import GameCommal.BaseClass;

import GameData.DATA;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;
import com.hl.ttdhd_huanshi.R;

public class FaceLogo extends BaseClass {
	Bitmap im;
	int time;

	/**
	 * The counter resets on load step 1; the image loads on step 2.
	 */
	public void InitDatas(byte t) {
		if (t == 1)
			time = 0;
	}

	public void InitImage(byte t) {
		if (t == 2)
			im = Tools.readBitMap(DATA.context, R.drawable.logo);
	}

	public void FreeImage() {
		im = null;
	}

	public void render(Canvas g, Paint p, MC Mc) {
		g.drawColor(Color.WHITE);
		// Centring example: a 400 px wide logo lands at x (1280 - 400) / 2 = 440.
		g.drawBitmap(im, (1280 - im.getWidth()) / 2,
				(720 - im.getHeight()) / 2, p);
	}

	/** about two seconds at 20 frames a second */
	public void upData(MC Mc) {
		if (++time >= 40)
			Mc.Face.Menu.ComeFace(Mc);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 2 }, FACE.Face_Logo);
	}
}
