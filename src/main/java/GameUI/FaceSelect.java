/*
 * Chapter select. A chapter opens when its first level, i*5 + 1, is at most DATA.MaxLv, so MaxLv 6
 * unlocks chapters 1 and 2.
 */
package GameUI;

import GameData.DATA;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

/** four chapters of five levels; Option is the chapter FaceChoose shows */
public class FaceSelect extends FaceBtns {
	{
		title = "选择章节";
		box = lay(5, 100, 200, 280, 0, 240, 260);
		box[4] = new int[] { 520, 560, 240, 90 };
		word = new String[] { "", "", "", "", "返回" };
	}

	public void InitDatas(byte time) {
		super.InitDatas(time);
		for (int i = 0; i < 4; i++)
			word[i] = "第" + (i + 1) + "章\n" + (i * 5 + 1 > DATA.MaxLv ? "未解锁"
					: "第" + (i * 5 + 1) + "-" + (i * 5 + 5) + "关");
	}

	protected void act(MC Mc, int i) {
		if (i == 4)
			Mc.Face.Menu.ComeFace(Mc);
		else if (i * 5 + 1 <= DATA.MaxLv)
			Mc.Face.Choose.ComeFace(Mc);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Select);
	}
}
