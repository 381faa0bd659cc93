package GameWindows;

import GameCommal.BaseClass;

public class FaceItemTwos extends BaseClass {
	public void ComeFace(String text) {
		// TODO
	}
}
