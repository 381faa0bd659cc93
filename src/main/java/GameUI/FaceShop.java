package GameUI;

import GameCommal.BaseClass;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

// TODO: the face itself (GAPS.md section 1)
public class FaceShop extends BaseClass {
	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Shop);
	}
}
