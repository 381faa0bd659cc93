/*
 * Runs a level's enemy wave. It spawns ships from a per-level quota and moves them down, wrapping
 * them back to the top. It fires aimed bullets and checks player bullets against each ship, adding
 * score and an explosion on a kill. Once the quota is spent and no ship is left, it opens the
 * level-passed face.
 */
package GameNpcs;

import GameData.DATA;
import GameData.GameDatas;

import GameUtils.MathUtils;
import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FaceGame;

import java.util.ArrayList;

/** the level's enemy ships: {x, y, hp, frames to the next shot} */
public class GameNpcManager {
	public ArrayList<float[]> list = new ArrayList<float[]>();
	/** ships still to come */
	public int left;
	int time;
	Bitmap im;

	public void initData() {
		list.clear();
		// Level 1 gives 6 ships; level 10 gives 24.
		left = 4 + 2 * GameDatas.curLv;
		time = 0;
	}

	public void initImage() {
		im = Tools.readBitmapFromAssetFile("ship2/npc.png");
	}

	public void freeImage() {
		im = null;
	}

	public void render(Canvas g, Paint p, FaceGame game) {
		for (float[] n : list) {
			g.drawBitmap(game.im[time / 3 % 4], n[0] - 60, n[1] - 70, p);
			g.drawBitmap(im, n[0] - 40, n[1] - 50, p);
		}
	}

	public void update(FaceGame game) {
		int lv = GameDatas.curLv;
		// At most one ship spawns every 40 ticks, and never while 3 + lv/4 ships are already on
		// screen (3 for levels 1-3, 4 from level 4).
		if (time++ % 40 == 0 && left > 0 && list.size() < 3 + lv / 4) {
			list.add(new float[] { MathUtils.ranNumInt(80, 1200), -50,
					1 + lv / 4, MathUtils.ranNumInt(20, 40) });
			left--;
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			float[] n = list.get(i);
			if ((n[1] += 2 + lv / 10f) > 770) {
				n[1] = -50;
			}
			if (--n[3] <= 0 && n[1] > 0) {
				// At level 5 a ship waits 50-89 frames between shots. The n[1] > 0 check stops
				// ships still above the screen from firing.
				n[3] = MathUtils.ranNumInt(60, 100) - 2 * lv;
				game.nbulletM.add(n[0], n[1] + 50, game.getAndle(n[0],
						n[1], game.player.x, game.player.y));
			}
			for (int j = game.pbulletM.list.size() - 1; j >= 0; j--) {
				float[] b = game.pbulletM.list.get(j);
				if (Math.abs(b[0] - n[0]) < 40 && Math.abs(b[1] - n[1]) < 50) {
					game.pbulletM.list.remove(j);
					n[2]--;
				}
			}
			if (n[2] <= 0) {
				list.remove(i);
				GameDatas.GameCurKill++;
				// Each kill is worth 10 * (1 + lv/4), for example 20 at level 5.
				GameDatas.GameCurLvScore += 10 * (1 + lv / 4);
				DATA.GamePlayerScore += 10 * (1 + lv / 4);
				game.effectM.add(n[0], n[1]);
			}
		}
		if (left == 0 && list.isEmpty()) {
			DATA.instance.Face.Past.ComeFace(DATA.instance, 0);
		}
	}
}
