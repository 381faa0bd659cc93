/*
 * Level picker for the chapter chosen in FaceSelect. It shows five level buttons, each labelled
 * with its best score or a lock text, and a back button.
 */
package GameUI;

import GameData.DATA;
import GameData.GameDatas;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

public class FaceChoose extends FaceBtns {
	{
		title = "选择关卡";
		box = lay(6, 60, 220, 235, 0, 210, 220);
		box[5] = new int[] { 520, 560, 240, 90 };
		word = new String[] { "", "", "", "", "", "返回" };
	}

	/** level of button i in the chapter chosen in FaceSelect */
	int lv(int i) {
		// Chapter index 1 with button 2 gives level 1*5 + 2 + 1 = 8.
		return DATA.instance.Face.select.Option * 5 + i + 1;
	}

	public void InitDatas(byte time) {
		super.InitDatas(time);
		for (int i = 0; i < 5; i++)
			word[i] = "第" + lv(i) + "关\n" + (lv(i) > DATA.MaxLv ? "未解锁"
					: "最高分\n" + DATA.GameScoreLv[lv(i) - 1]);
	}

	protected void act(MC Mc, int i) {
		if (i == 5)
			Mc.Face.select.ComeFace(Mc);
		else if (lv(i) <= DATA.MaxLv) {
			GameDatas.curLv = lv(i);
			Mc.Face.Dialog.ComeFace(Mc);
		}
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Choose);
	}
}
