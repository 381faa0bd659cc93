/*
 * Recharge screen with four packs, each pairing a price in yuan with its DATA.xzNum medals. A
 * press hands the pack to HunTvPort.initPort; a back button returns to the shop.
 */
package GameUI;

import GameData.DATA;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.HunTvPort;
import com.hl.ttdhd_huanshi.MC;

public class FacePays extends FaceBtns {
	/** yuan of each recharge pack, DATA.xzNum medals each */
	public int[] price = { 2, 4, 6, 8 };
	{
		title = "充值";
		box = lay(5, 100, 250, 280, 0, 240, 200);
		// Replaces the fifth laid-out box with a centred back button.
		box[4] = new int[] { 520, 560, 240, 90 };
		word = new String[5];
		for (int i = 0; i < 4; i++)
			word[i] = DATA.xzNum[i] + "勋章\n" + price[i] + "元";
		word[4] = "返回";
	}

	public void render(Canvas g, Paint p, MC Mc) {
		super.render(g, p, Mc);
		say(g, p, "勋章：" + DATA.GamePlayerScore, 150, 1100);
	}

	protected void act(MC Mc, int i) {
		if (i < 4)
			HunTvPort.initPort(DATA.isHuanTest, price[i], "个勋章", DATA.xzNum[i]);
		else
			Mc.Face.Shop.ComeFace(Mc);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Pays);
	}
}
