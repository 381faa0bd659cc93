package GameWindows;

public class GameTaskStory {
	static GameTaskStory dis;

	public static GameTaskStory getDis() {
		if (dis == null)
			dis = new GameTaskStory();
		return dis;
	}

	public void Show(int task, int frames) {
		// TODO
	}
}
