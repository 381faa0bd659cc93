package GameUI;

import GameCommal.BaseClass;

import GameData.DATA;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

/**
 * The transition: one frame exits the old face, then one frame a step loads the new one
 * (LoadFace(1) to LoadFace(time[3])), then the new face shows.
 */
public class FaceGaps extends BaseClass {
	byte[] time;
	byte from;
	byte to;
	int step;

	public void InitTimes(byte[] time) {
		this.time = time;
	}

	public void FaceGoto(byte from, byte to) {
		this.from = from;
		this.to = to;
		step = 0;
		FACE.CanvasIndex = FACE.Face_Gaps;
	}

	public void upData(MC Mc) {
		if (step == 0) {
			BaseClass old = face(from);
			if (old != null)
				old.ExitFace(Mc);
		} else {
			face(to).LoadFace((byte) step);
		}
		if (++step > time[3])
			FACE.CanvasIndex = to;
	}

	public void render(Canvas g, Paint p, MC Mc) {
		g.drawColor(Color.BLACK);
	}

	/** the face shown at a CanvasIndex, null for none */
	public BaseClass face(byte index) {
		FACE f = DATA.instance.Face;
		switch (index) {
		case FACE.Face_Select:
			return f.select;
		case FACE.Face_Logo:
			return f.Logo;
		case FACE.Face_Menu:
			return f.Menu;
		case FACE.Face_Game:
			return f.Game;
		case FACE.Face_Choose:
			return f.Choose;
		case FACE.Face_Help:
			return f.Help;
		case FACE.Face_Past:
			return f.Past;
		case FACE.Face_Fail:
			return f.lose;
		case FACE.Face_Gaps:
			return f.Gaps;
		case FACE.Face_Shop:
			return f.Shop;
		case FACE.Face_Pays:
			return f.Pays;
		case FACE.Face_Twos:
			return f.Twos;
		case FACE.Face_ItemTwos:
			return f.ItemTwos;
		case FACE.Face_Pause:
			return f.Pause;
		case FACE.Face_SetSound:
			return f.setSound;
		case FACE.Face_DIALOG:
			return f.Dialog;
		}
		return null;
	}
}
