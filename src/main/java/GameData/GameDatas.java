/*
 * Counters for the level being played. intiData clears the score, the kills and the start flag,
 * but leaves curLv as it is.
 */
package GameData;

public class GameDatas {
	/** 1-based */
	public static int curLv = 1;
	public static int GameCurLvScore;
	public static int GameCurKill;
	public static boolean gameStart;

	public static void intiData() {
		GameCurLvScore = 0;
		GameCurKill = 0;
		gameStart = false;
	}
}
