package GameWindows;

import GameCommal.BaseClass;

public class FaceTwos extends BaseClass {
	public void ComeFace(String text, int type, int price) {
		// TODO
	}
}
