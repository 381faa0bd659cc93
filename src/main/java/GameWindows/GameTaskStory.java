package GameWindows;

import GameUtils.Tools;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** a chapter's story line over the level for some frames; drawn and counted down by GameMainUI */
public class GameTaskStory {
	static GameTaskStory dis;
	static final String[] STORY = {
			"战报：敌军先锋舰队逼近港口，击沉它们，守住第一道防线！",
			"战报：敌军主力舰队驶入海峡，炮火更猛，小心躲避！",
			"战报：敌军旗舰亲自出征，这是决战前的最后一战，绝不后退！" };
	int task;
	/** frames left to show */
	public int time;

	public static GameTaskStory getDis() {
		if (dis == null)
			dis = new GameTaskStory();
		return dis;
	}

	public void Show(int task, int frames) {
		this.task = task;
		time = frames;
	}

	public void render(Canvas g, Paint p) {
		if (time > 0) {
			p.setColor(0xb0000000);
			g.drawRect(140, 260, 1140, 420, p);
			p.reset();
			Tools.paintString(g, Color.YELLOW, STORY[task - 1], 180, 290, 920,
					40, "zt/hk.ttf", Paint.Align.LEFT, p);
		}
	}

	public void update() {
		if (time > 0)
			time--;
	}
}
