/*
 * Sound settings with two toggles, for DATA.isMusic and DATA.isEffect, and a back button to the
 * menu.
 */
package GameUI;

import GameData.DATA;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

public class FaceSetSound extends FaceBtns {
	{
		title = "声音设置";
		box = lay(3, 520, 200, 0, 130, 240, 90);
		word = new String[] { "", "", "返回" };
	}

	public void render(Canvas g, Paint p, MC Mc) {
		// Labels are rebuilt every frame before drawing, so a toggle shows at once.
		word[0] = "音乐：" + (DATA.isMusic ? "开" : "关");
		word[1] = "音效：" + (DATA.isEffect ? "开" : "关");
		super.render(g, p, Mc);
	}

	protected void act(MC Mc, int i) {
		if (i == 0)
			DATA.isMusic = !DATA.isMusic;
		else if (i == 1)
			DATA.isEffect = !DATA.isEffect;
		else
			Mc.Face.Menu.ComeFace(Mc);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_SetSound);
	}
}
