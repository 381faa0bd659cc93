/*
 * Failure screen. It shows the level, its score and its kills from GameDatas, and offers either a
 * retry of the same level or a return to the menu.
 */
package GameUI;

import GameData.GameDatas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

public class FaceLose extends FaceBtns {
	{
		title = "任务失败";
		box = lay(2, 360, 480, 320, 0, 240, 90);
		word = new String[] { "重新挑战", "返回菜单" };
	}

	public void render(Canvas g, Paint p, MC Mc) {
		super.render(g, p, Mc);
		say(g, p, "第" + GameDatas.curLv + "关\n本关得分：" + GameDatas.GameCurLvScore
				+ "\n击沉敌舰：" + GameDatas.GameCurKill, 200, 1100);
	}

	protected void act(MC Mc, int i) {
		if (i == 0)
			Mc.Face.Game.ComeFace(Mc, 0);
		else
			Mc.Face.Menu.ComeFace(Mc);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Fail);
	}
}
