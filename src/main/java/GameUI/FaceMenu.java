/*
 * Main menu with five stacked buttons 110 px apart. They lead to chapter select, help, sound
 * settings and the shop, and the last one closes the app.
 */
package GameUI;

import GameData.DATA;

import android.app.Activity;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

public class FaceMenu extends FaceBtns {
	{
		title = "主菜单";
		box = lay(5, 520, 150, 0, 110, 240, 90);
		word = new String[] { "开始游戏", "游戏帮助", "声音设置", "商店", "退出游戏" };
	}

	protected void act(MC Mc, int i) {
		switch (i) {
		case 0:
			Mc.Face.select.ComeFace(Mc);
			break;
		case 1:
			Mc.Face.Help.ComeFace(Mc);
			break;
		case 2:
			Mc.Face.setSound.ComeFace(Mc);
			break;
		case 3:
			Mc.Face.Shop.ComeFace(Mc);
			break;
		// Index 4 finishes the Activity held in DATA.context, which ends the app.
		default:
			((Activity) DATA.context).finish();
		}
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Menu);
	}
}
