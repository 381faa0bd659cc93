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

/**
 * A face of buttons, as FaceWin works them: keys move Option and OK (10) acts at once; a touch
 * marks its button and acts 4 frames later.
 */
public abstract class FaceBtns extends BaseClass {
	/** x, y, w, h of each button */
	protected int[][] box;
	protected String[] word;
	/** the face's title over a plain background; null: text in a box over the face eFace */
	protected String title;
	protected String text;
	Bitmap im_hand;
	boolean st;
	int t;

	protected abstract void act(MC Mc, int i);

	/** n boxes w x h from (x, y), each dx, dy on */
	protected static int[][] lay(int n, int x, int y, int dx, int dy, int w, int h) {
		int[][] b = new int[n][];
		for (int i = 0; i < n; i++)
			b[i] = new int[] { x + i * dx, y + i * dy, w, h };
		return b;
	}

	public void InitDatas(byte time) {
		if (time == 1) {
			Option = 0;
			st = false;
			t = 0;
		}
	}

	public void InitImage(byte time) {
		if (time == 2)
			im_hand = Tools.readBitMap(DATA.context,
					R.drawable.gc_toast_tip_horizontal);
	}

	public void FreeImage() {
		im_hand = null;
	}

	public void render(Canvas g, Paint p, MC Mc) {
		if (title == null) {
			Mc.Face.Gaps.face(eFace).render(g, p, Mc);
			p.setColor(0xf0000000);
			g.drawRect(290, 160, 990, 460, p);
			p.reset();
			say(g, p, text, 200, 640);
		} else {
			g.drawColor(0xff102840);
			Tools.paintString(g, Color.WHITE, title, 640, 30, 1200, 60,
					"zt/hk.ttf", Paint.Align.CENTER, p);
		}
		for (int i = 0; i < box.length; i++) {
			int[] b = box[i];
			int d = st && i == Option ? 6 : 0;
			p.setColor(0xff2060a0);
			g.drawRect(b[0] + d, b[1] + d, b[0] + b[2] - d, b[1] + b[3] - d, p);
			p.reset();
			int n = Tools.splitString(word[i], "\n").length;
			Tools.paintString(g, Color.WHITE, word[i], b[0] + b[2] / 2,
					b[1] + (b[3] - n * 41) / 2 - 4, b[2], 34, "zt/hk.ttf",
					Paint.Align.CENTER, p);
		}
		if (DATA.PtTYPE == 1)
			g.drawBitmap(im_hand, box[Option][0] + box[Option][2] - 30
					+ DATA.instance.offsetX, box[Option][1] + box[Option][3] / 2
					+ DATA.instance.offsetY, p);
	}

	protected void say(Canvas g, Paint p, String s, int y, int w) {
		Tools.paintString(g, Color.WHITE, s, 640, y, w, 36, "zt/hk.ttf",
				Paint.Align.CENTER, p);
	}

	/** shows this face over the current one, which stays as it is */
	protected void open(byte index) {
		eFace = FACE.CanvasIndex;
		InitDatas((byte) 1);
		InitImage((byte) 2);
		FACE.CanvasIndex = index;
	}

	public void upData(MC Mc) {
		if (st && ++t >= 4) {
			st = false;
			t = 0;
			act(Mc, Option);
		}
	}

	public void keyPressed(int key, MC Mc) {
		if (DATA.isEffect)
			DATA.instance.playSounds(9);
		if (key == 12 || key == 14)
			Option = (Option + box.length - 1) % box.length;
		else if (key == 16 || key == 18)
			Option = (Option + 1) % box.length;
		else if (key == 10)
			act(Mc, Option);
	}

	public void onTouchDown(float tx, float ty) {
		for (int i = 0; i < box.length; i++) {
			int[] b = box[i];
			if (!st && tx >= b[0] && tx <= b[0] + b[2] && ty >= b[1]
					&& ty <= b[1] + b[3]) {
				if (DATA.isEffect)
					DATA.instance.playSounds(9);
				Option = i;
				st = true;
			}
		}
	}
}
