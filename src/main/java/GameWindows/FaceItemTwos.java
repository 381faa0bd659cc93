package GameWindows;

import GameUI.FaceBtns;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

/** a message with OK over the face it opened from */
public class FaceItemTwos extends FaceBtns {
	{
		box = lay(1, 530, 350, 0, 0, 220, 80);
		word = new String[] { "确定" };
	}

	public void ComeFace(String text) {
		this.text = text;
		open(FACE.Face_ItemTwos);
	}

	protected void act(MC Mc, int i) {
		FACE.CanvasIndex = eFace;
	}
}
