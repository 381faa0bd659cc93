/*
 * Shop that shows medals and keys. It offers 3 keys for 500 medals through a FaceTwos prompt,
 * links to recharge, and returns to the menu.
 */
package GameUI;

import GameData.DATA;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

public class FaceShop extends FaceBtns {
	{
		title = "商店";
		box = lay(3, 260, 480, 280, 0, 240, 90);
		word = new String[] { "购买钥匙", "充值", "返回" };
	}

	public void render(Canvas g, Paint p, MC Mc) {
		super.render(g, p, Mc);
		say(g, p, "勋章：" + DATA.GamePlayerScore + "    钥匙：" + DATA.cjcs
				+ "\n500个勋章可购买3把开宝箱钥匙", 200, 1100);
	}

	protected void act(MC Mc, int i) {
		// Type 65 with price 500 is what FaceTwos checks before deducting medals.
		if (i == 0)
			Mc.Face.Twos.ComeFace("是否使用500个勋章购买3把开宝箱钥匙？", 65, 500);
		else if (i == 1)
			Mc.Face.Pays.ComeFace(Mc);
		else
			Mc.Face.Menu.ComeFace(Mc);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Shop);
	}
}
