/*
 * Pause menu: continue or restart the level through the game face, or return to the menu.
 */
package GameUI;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

public class FacePause extends FaceBtns {
	{
		title = "暂停";
		box = lay(3, 520, 200, 0, 130, 240, 90);
		word = new String[] { "继续游戏", "重新开始", "返回菜单" };
	}

	protected void act(MC Mc, int i) {
		// 1 - i passes 1 to continue and 0 to restart.
		if (i == 2)
			Mc.Face.Menu.ComeFace(Mc);
		else
			Mc.Face.Game.ComeFace(Mc, 1 - i);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Pause);
	}
}
