/*
 * Help screen with the FaceBtns title and back button, plus a wrapped block of text on controls
 * and goals. The button returns to the menu.
 */
package GameUI;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

public class FaceHelp extends FaceBtns {
	{
		title = "游戏帮助";
		box = lay(1, 520, 580, 0, 0, 240, 90);
		word = new String[] { "返回" };
	}

	public void render(Canvas g, Paint p, MC Mc) {
		super.render(g, p, Mc);
		// The text is centred on x 640 with its top at y 150, and wraps at 1100 px.
		say(g, p, "触屏：拖动左下角的摇杆移动战舰，点击暂停键暂停。\n遥控器：方向键移动战舰，确定键暂停。\n"
				+ "战舰自动开火，击沉本关全部敌舰即可过关，生命耗尽则失败。\n过关后可用钥匙打开宝箱，获得勋章奖励。",
				150, 1100);
	}

	protected void act(MC Mc, int i) {
		Mc.Face.Menu.ComeFace(Mc);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Help);
	}
}
