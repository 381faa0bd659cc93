/*
 * Runs the in-game screen. It owns the map layers, player, NPCs, both bullet managers, effects,
 * HUD, joystick and tutorial guide, and forwards each lifecycle step, frame and input event to
 * them in a fixed order. Loading is staged: LoadFace receives a phase number, and InitClass,
 * InitDatas and InitImage each act only on their own phase, 1, 2 and 3. InOutID, set by ComeFace,
 * decides whether objects and data are rebuilt or only images reloaded. Gameplay updates and most
 * input run only while GameDatas.gameStart is true; the guide is always updated and gets key
 * presses and touch downs.
 */
package com.hl.ttdhd_huanshi;

import GameCommal.BaseClass;

import GameData.DATA;
import GameData.GameDatas;

import GameEffects.GameEffectManager;

import GameMain.GameMainUI;
import GameMain.GameMapBack;
import GameMain.GameMapUp;
import GameMain.GamePlayer;

import GameNpcBullets.GameNBulletManager;

import GameNpcs.GameNpcManager;

import GamePlayerBulllets.GamePBulletManager;

import GameUtils.Tools;

import GameWindows.GameTaskStory;
import GameWindows.NewGuide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class FaceGame extends BaseClass {
	public GameMapBack map;
	public GameMapUp mapUp;
	public Contrl contrl;
	public GameMainUI mainUI;
	public GamePlayer player;
	public GamePBulletManager pbulletM;
	public GameNpcManager npcM;
	public GameNBulletManager nbulletM;
	public GameEffectManager effectM;
	public Bitmap[] im;
	public NewGuide guide;
	/**
	 * 0 makes LoadFace rebuild objects and reset data; any other value keeps the existing objects
	 * and their state and only reloads images.
	 */
	int InOutID;
	/**
	 * Counts whether this level's story popup has been shown; InitDatas resets it to 0.
	 */
	private int TaskShowTime;
	
	public void InitClass(byte time) {
		switch (time) {
		case 1:
			map = new GameMapBack();
			mapUp = new GameMapUp();
			mainUI = new GameMainUI();
			contrl = new Contrl();
			player = new GamePlayer();
			pbulletM = new GamePBulletManager();
			npcM = new GameNpcManager();
			nbulletM = new GameNBulletManager();
			effectM = new GameEffectManager();
			effectM.initdata();
			effectM.initImage();
			guide = new NewGuide();
			break;
		}
	}

	/**
	 * Uses the objects InitClass created, so phase 2 must follow phase 1 when InOutID is 0.
	 * GameDatas.intiData runs first, before each part resets itself.
	 */
	public void InitDatas(byte time) {
		switch (time) {
		case 2:
			GameDatas.intiData();
			TaskShowTime = 0;
			map.initData();
			mapUp.initData();
			mainUI.initData();
			contrl.initData();
			player.initData();
			pbulletM.initData();
			npcM.initData();
			nbulletM.initData();
			effectM.initdata();
			guide.initData();
			break;
		}
	}

	public void InitImage(byte time) {
		switch (time) {
		case 3:

			im = new Bitmap[4];
			for (int i = 0; i < im.length; i++) {
				im[i] = Tools.readBitmapFromAssetFile("ship2/water"+i+ ".png");
			}
			mainUI.initImage();
			map.initImage();
			mapUp.initImage();
			contrl.initImage();
			player.initImage();
			pbulletM.initImage();
			npcM.initImage();
			nbulletM.initImage();
			effectM.initImage();
			guide.initImage();
			break;
		}
	}

	/**
	 * Drawn back to front: map layers, NPC bullets, NPCs, player bullets, player, a second
	 * player-bullet pass, effects, HUD, then joystick and guide last.
	 */
	public void render(Canvas g, Paint p, MC Mc) {
		map.render(g, p);
		mapUp.render(g, p);
		nbulletM.render(g, p);
		npcM.render(g, p, this);
		pbulletM.render(g, p);
		player.render(g, p);
		pbulletM.render1(g, p);
		effectM.render(g, p);
		mainUI.render(g, p, this);
		// Only the drawing is gated by PtTYPE; the touch handlers below still forward touches to
		// contrl.
		if (DATA.PtTYPE == 0) {
			contrl.render(g, p);
		}
		guide.render(g, p);
	}

	public void upData(MC Mc) {
		// Any exception is swallowed, so the parts after the failing one are skipped for that
		// update only.
		try {

			// On levels 5, 10 and 15, the first update raises TaskShowTime from 0 to 1 and shows
			// story index curLv / 5, that is 1, 2 or 3. Later updates see 1 and skip it.
			if (GameDatas.curLv == 5  || GameDatas.curLv == 10 || GameDatas.curLv == 15) {
				if (TaskShowTime <= 0) {
					TaskShowTime += 1;
					if (TaskShowTime == 1) {
						if (GameDatas.curLv != 1) {
							GameTaskStory.getDis().Show(GameDatas.curLv / 5, 450);
						}


					}
				}
			}
			guide.update();
			if (GameDatas.gameStart) {
				mainUI.update(this);
				map.update();
				mapUp.update();
				npcM.update(this);
				nbulletM.update(this);
				player.update(this);
				pbulletM.update();
				effectM.update();

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns degrees from -360 to 0. For (0,0) and (10,0), atan2(0, -10) gives 180, minus 180 is
	 * 0. For (0,0) and (0,10), atan2(-10, 0) gives -90, minus 180 is -270.
	 */
	public float getAndle(float _x1, float _y1, float _x2, float _y2) {
		float andle = (float) Math.atan2(_y1 - _y2, _x1 - _x2);
		andle = (float) (andle * 180 / DATA.PI) - 180;
		return andle;
	}

	public void LoadFace(byte time) {
		if (InOutID == 0) {
			InitClass(time);
			InitDatas(time);
		}
		InitImage(time);
	}

	public void ComeFace(MC Mc, int Intype) {
		InOutID = Intype;

		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 5 },
				FACE.Face_Game);
	}

	public void ExitFace(MC Mc) {
		FreeImage();
	}

	public void FreeClass() {

	}

	public void FreeDatas() {

	}

	public void FreeImage() {
		map.freeImage();
		mapUp.freeImage();
		mainUI.freeImage();
		contrl.freeImage();
		player.freeImage();
		pbulletM.freeImage();
		nbulletM.freeImage();
		npcM.freeImage();
		effectM.freeimage();
		guide.freeImage();
		if (im != null)
			im = null;
	}

	public void keyPressed(int key, MC Mc) {

		guide.keyPressed(key);
		if (GameDatas.gameStart) {
			mainUI.keyPress(key, Mc);
			player.keyPressed(key);
		}

	}

	public void keyRelease(int key, MC Mc) {

		if (GameDatas.gameStart) {
			player.keyReleased(key);

		}

	}

	public void onTouchDown(float tx, float ty) {
		guide.onTouchDown(tx, ty);
		if (GameDatas.gameStart) {
			contrl.onTouchDown(tx, ty);
			mainUI.onTouchDown(tx, ty);
		}
	}

	public void onTouchUp(float tx, float ty) {
		if (GameDatas.gameStart) {
			contrl.onTouchUp(tx, ty);
			mainUI.onTouchUp(tx, ty);
		}
	}

	public void onTouchMove(float tx, float ty) {
		if (GameDatas.gameStart) {
			contrl.onTouchMove(tx, ty);
			mainUI.onTouchMove(tx, ty);
		}
	}

}
