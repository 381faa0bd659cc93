/*
 * Briefing shown before a level. It draws the level number, a chapter briefing and a start prompt
 * over the talk box. Any touch, or key 10, starts the game face.
 */
package GameUI;

import GameCommal.BaseClass;

import GameData.DATA;
import GameData.GameDatas;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.MC;

/** the level's briefing; a touch or OK starts the level */
public class FaceDialogue extends BaseClass {
	/**
	 * There is one briefing per chapter of five levels, chosen as (curLv - 1) / 5: levels 1-5 use
	 * the first and levels 16-20 the last.
	 */
	static final String[] brief = { "敌军舰队正在逼近近海，击沉所有来犯的敌舰！",
			"敌人派来了更多援军，小心它们密集的炮火！", "深入敌方海域，摧毁敌人的主力舰队！",
			"最后的决战！消灭全部敌舰，夺回制海权！" };
	Bitmap imRect;
	Bitmap imPeople;

	public void InitImage(byte time) {
		// Images load only on step 2 of the face load.
		if (time == 2) {
			imRect = Tools.readBitmapFromAssetFile("imtalk/talk.png");
			imPeople = Tools.readBitmapFromAssetFile("imtalk/player.png");
		}
	}

	public void FreeImage() {
		imRect = null;
		imPeople = null;
	}

	public void render(Canvas g, Paint p, MC Mc) {
		g.drawColor(0xff102840);
		g.drawBitmap(imRect, 140, 380, p);
		g.drawBitmap(imPeople, 20, 300, p);
		// The prompt follows DATA.PtTYPE: 0 asks for a tap, and any other value asks for the OK
		// key.
		Tools.paintString(g, Color.BLACK, "第" + GameDatas.curLv + "关\n"
				+ brief[(GameDatas.curLv - 1) / 5] + "\n"
				+ (DATA.PtTYPE == 0 ? "点击屏幕开始" : "按确定（OK）键开始"), 250, 400,
				860, 36, "zt/hk.ttf", Paint.Align.LEFT, p);
	}

	public void keyPressed(int key, MC Mc) {
		if (key == 10)
			onTouchDown(0, 0);
	}

	public void onTouchDown(float tx, float ty) {
		DATA.instance.Face.Game.ComeFace(DATA.instance, 0);
	}

	public void ComeFace(MC Mc) {
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_DIALOG);
	}
}
