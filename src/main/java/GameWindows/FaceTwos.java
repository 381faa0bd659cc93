/*
 * Yes/no prompt over the calling face. For type 65, yes spends price medals for 3 keys, or reports
 * a shortage if there are not enough.
 */
package GameWindows;

import GameData.DATA;

import GameUI.FaceBtns;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

/** yes or no over the face it opened from */
public class FaceTwos extends FaceBtns {
	int type;
	int price;
	{
		box = lay(2, 390, 350, 280, 0, 220, 80);
		word = new String[] { "是", "否" };
	}

	public void ComeFace(String text, int type, int price) {
		this.text = text;
		this.type = type;
		this.price = price;
		open(FACE.Face_Twos);
	}

	protected void act(MC Mc, int i) {
		// The previous face is restored first, so the shortage message records it as the face to
		// return to.
		FACE.CanvasIndex = eFace;
		if (i == 0 && type == 65) {
			if (DATA.GamePlayerScore >= price) {
				DATA.GamePlayerScore -= price;
				DATA.cjcs += 3;
			} else
				Mc.Face.ItemTwos.ComeFace("勋章不足" + price + "个，无法购买！");
		}
	}
}
