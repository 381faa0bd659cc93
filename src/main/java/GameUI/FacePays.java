package GameUI;

import GameCommal.BaseClass;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

// TODO: the face itself (GAPS.md section 1)
public class FacePays extends BaseClass {
	/** yuan of each recharge pack, DATA.xzNum medals each */
	public int[] price = { 2, 4, 6, 8 };

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Pays);
	}
}
