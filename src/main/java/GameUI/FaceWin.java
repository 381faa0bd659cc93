/*
 * Runs the level-complete screen: it shows the player's results and offers three chests that each
 * cost one key to open for a random score reward. InitDatas snapshots the level results, unlocks
 * the next level and records a best score; upData then grows the title, counts the shown numbers
 * up over about 30 frames and animates any opened chest. Keys and touches move the Option
 * selection or open chests, and either route leads to the next level, a retry or the menu.
 * LoadFace, driven by ComeFace, must run before render and upData, because they use the bitmaps
 * and player it creates.
 */
package GameUI;

import GameCommal.BaseClass;

import GameData.DATA;
import GameData.GameDatas;

import GameUtils.MathUtils;
import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.hl.ttdhd_huanshi.FACE;
import com.hl.ttdhd_huanshi.HunTvPort;
import com.hl.ttdhd_huanshi.MC;
import com.paplsjfuid.mzw.R;
import com.umeng.analytics.game.UMGameAgent;

public class FaceWin extends BaseClass {

	private int showTime;// 开宝箱奖励数字的显示时间
	/**
	 * Per-chest opened flags; a set flag blocks reopening and drives the chest animation in
	 * upData.
	 */
	boolean Open[];
	/**
	 * Sprite frame per chest, from 0 (closed) to 2 (open), used as the column index into the
	 * three-column chest strip.
	 */
	int fi[];
	/**
	 * Cursor positions indexed by Option: entries 0 to 2 sit over the chests and 3 to 5 over the
	 * bottom buttons.
	 */
	int[][] hand_xy;
	public MediaPlayer mediaPlayer;
	/**
	 * 0 while the title scales in, 1 while the result numbers count up.
	 */
	byte state;
	int curScore;
	int curKill;
	Bitmap imPeople;
	Bitmap imRect;
	Bitmap im_hand;
	Bitmap[] im_btn;
	Bitmap im_back;
	Bitmap imNum;
	Bitmap imNum1;
	Bitmap[] im_win;
	/**
	 * Draw scale of each bottom button; 0.9 while touched, 1 otherwise.
	 */
	float btn_sf[];
	/**
	 * 0 means the current chest's reward has not been rolled yet; addNum sets it to -1 after
	 * rolling.
	 */
	int addTime;
	int allScore;
	/**
	 * Per-frame count-up steps, each at least 1 so small totals still move.
	 */
	int add1;
	int add2;
	int add3;
	/**
	 * Number of count-up frames left.
	 */
	int timeAdd;
	/**
	 * Reward from the latest chest roll, also drawn beside that chest.
	 */
	int xzNum;
	/**
	 * Where the reward number is drawn, set from the index of the chest just opened.
	 */
	private int x;
	private int y;
	/**
	 * Title scale, from 0 up to 1.
	 */
	float sf;
	/**
	 * Frames waited since a button touch; actual navigation happens once it reaches 4.
	 */
	float t;
	boolean st;
	/**
	 * Set once showTime runs out, which hides the reward number.
	 */
	boolean destroy;
	/**
	 * Entry type passed to ComeFace; only 0 makes LoadFace reset the data.
	 */
	int InOutID;

	@Override
	public void InitClass(byte time) {
		switch (time) {
		case 1:
			break;
		case 0:
			break;
		}
	}

	@Override
	public void InitDatas(byte time) {
		switch (time) {
		case 1:
			Option = 0;
			sf = 0f;
			btn_sf = new float[] { 1f, 1f, 1f };
			timeAdd = 30;
			curScore = 0;
			curKill = 0;
			allScore = 0;
			state = 0;
			t = 0f;
			st = false;
			fi = new int[3];
			Open = new boolean[3];
			hand_xy = new int[][] { { 220, 480 }, { 470, 480 }, { 720, 480 },
					{ 402, 640 }, { 680, 640 }, { 958, 640 } };
			xzNum = 0;
			y = 0;
			x = 0;
			showTime = 40;
			destroy = false;
			addTime = 0;
			// Each step is total / 30, for example a level score of 95 gives 3 per frame, reaching
			// 90 after 30 frames before the final snap to 95.
			add1 = GameDatas.GameCurLvScore / timeAdd < 1 ? 1
					: GameDatas.GameCurLvScore / timeAdd;
			add2 = GameDatas.GameCurKill / timeAdd < 1 ? 1
					: GameDatas.GameCurKill / timeAdd;
			add3 = DATA.GamePlayerScore / timeAdd < 1 ? 1
					: DATA.GamePlayerScore / timeAdd;
			// On the last level the preselection starts at 1 instead of 0.
			if (GameDatas.curLv == 20) {
				Option = 1;
			}
			// Finishing the highest unlocked level unlocks the next one, up to level 20.
			if (DATA.MaxLv < 20) {
				if (GameDatas.curLv == DATA.MaxLv) {
					DATA.MaxLv++;
				}
			}
			// Keeps the best score per level; the array index is the level number minus one.
			if (DATA.GameScoreLv[GameDatas.curLv - 1] < GameDatas.GameCurLvScore) {
				DATA.GameScoreLv[GameDatas.curLv - 1] = GameDatas.GameCurLvScore;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void InitImage(byte time) {
		switch (time) {
		case 2:
			im_btn = new Bitmap[3];
			for (int i = 0; i < im_btn.length; i++) {
				im_btn[i] = Tools.readBitMap(DATA.context, Tools
						.Imgid("btn", i));
			}
			im_back = Tools.readBitMap(DATA.context,
					R.drawable.pay_icon_phonenumber);
			im_win = new Bitmap[5];
			for (int i = 0; i < im_win.length; i++) {
				im_win[i] = Tools.readBitMap(DATA.context, Tools
						.Imgid("win", i));
			}
			imNum = Tools.readBitmapFromAssetFile("gamemainui/num.png");
			imNum1 = Tools.readBitmapFromAssetFile("effect/imeffect4.png");
			im_hand = Tools.readBitMap(DATA.context,
					R.drawable.gc_toast_tip_horizontal);
			imRect = Tools.readBitmapFromAssetFile("imtalk/talk.png");
			imPeople = Tools.readBitmapFromAssetFile("imtalk/player.png");
			// Plays the win sound; FreeImage releases it.
			mediaPlayer = MediaPlayer.create(DATA.context,
					com.hl.ttdhd_huanshi.R.raw.win);
			break;
		default:
			break;
		}
	}

	@Override
	public void FreeClass() {

	}

	/**
	 * Closes all chests and rewinds their frames so the next visit starts fresh.
	 */
	@Override
	public void FreeDatas() {
		for (int i = 0; i < 3; i++) {
			Open[i] = false;
			fi[i] = 0;
		}
	}

	@Override
	public void FreeImage() {
		im_btn = null;
		im_back = null;
		im_win = null;
		im_hand = null;
		imPeople = null;
		imRect = null;
		imNum1 = null;
		imNum = null;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void render(Canvas g, Paint mP, MC Mc) {
		g.drawBitmap(im_back,
				(1280 - im_back.getWidth()) / 2,
				(720 - im_back.getHeight()) / 2, mP);
		// The title is drawn at scale sf, so it grows in while state is 0.
		Tools.paintSF(im_win[0], g,
				640,
				120,
				im_win[0].getWidth() / 2, im_win[0].getHeight() / 2, sf, mP);
		// Bottom buttons are 278 pixels apart, each scaled by its btn_sf entry for touch feedback.
		for (int i = 0; i < im_btn.length; i++) {
			Tools.paintSF(im_btn[i], g,
					382 + i * 278,
					720 - im_btn[i].getHeight() / 2,
					im_btn[i].getWidth() / 2, im_btn[i].getHeight() / 2,
					btn_sf[i], mP);
		}
		g.drawBitmap(im_win[4], 640 - im_win[4].getWidth(), 340 - im_win[4]
				.getHeight(), mP);
		Tools.paintNums(g, imNum, allScore, 640,
				340 - im_win[4].getHeight() + 23, (byte) 0, mP);
		g.drawBitmap(im_win[1], 820, 430, mP);
		Tools.paintNums(g, imNum, curKill, 1050, 453, (byte) 0, mP);
		g.drawBitmap(im_win[2], 820, 500, mP);
		Tools.paintNums(g, imNum, curScore, 1050, 523, (byte) 0, mP);
		// 宝箱及开出的奖励数字
		for (int i = 0; i < 3; i++) {
			// Each chest shows one third of the strip, with fi[i] choosing the third, so frame 2
			// is the fully open picture.
			Tools.paintImage(g, im_win[3], 70
					+ (im_win[3].getWidth() / 3 + 10) * i, 550
					- im_win[3].getHeight(), fi[i] * im_win[3].getWidth() / 3,
					0, im_win[3].getWidth() / 3, im_win[3].getHeight(), mP);
			// The reward is drawn for each open chest but always at x and y, the spot of the most
			// recently opened one.
			if (showTime > 0 && !destroy) {
				if (Open[i]) {
					g.save();
					g.clipRect(x - im_win[2].getWidth() / 2, y, x + im_win[2].getWidth()
							/ 2, y + im_win[2].getHeight());
					g.drawBitmap(im_win[2], x - im_win[2].getWidth(), y, mP);
					g.restore();
					Tools.paintNums(g, imNum1, xzNum, x, y + 20, (byte) 0, mP);
				}
			}
		}
		// The purchase prompt appears only when the key count is below zero; its wording depends
		// on the input type.
		if (DATA.cjcs < 0) {
			g.drawBitmap(imRect, (1280 - imRect.getWidth()) / 2,
					(720 - imRect.getHeight()) / 2, mP);
			g.drawBitmap(imPeople, 20, (720 - imPeople.getHeight()) / 2, mP);
			Tools.paintString(g, Color.BLACK, "是否花费6元购买3把开宝箱钥匙",
					200, 360, 1020, 30, "zt/hk.ttf",
					Paint.Align.LEFT, mP);
			if (DATA.PtTYPE == 0) {
				Tools.paintString(g, Color.RED, "购买",
						1200
								- Tools.getStrWH(g, mP, 40)[0]
								* 8, 430, 1000, 40, "zt/hk.ttf",
						Paint.Align.LEFT, mP);
				Tools.paintString(g, Color.RED, "取消",
						1200
								- Tools.getStrWH(g, mP, 40)[0]
								* 2, 430, 1000, 40, "zt/hk.ttf",
						Paint.Align.LEFT, mP);
			} else {
				Tools.paintString(g, Color.RED, "按确定（OK）键购买",
						1200
								- Tools.getStrWH(g, mP, 40)[0]
								* 9, 430, 1020, 40, "zt/hk.ttf",
						Paint.Align.LEFT, mP);
			}
		}
		// The cursor image is shown only when PtTYPE is 1, offset by the instance's screen offset.
		if (DATA.PtTYPE == 1)
			g.drawBitmap(im_hand, hand_xy[Option][0]
					+ DATA.instance.offsetX, hand_xy[Option][1]
					+ DATA.instance.offsetY, mP);

	}

	@Override
	public void upData(MC Mc) {
		// The win sound restarts near its beginning once it passes 5000 ms, so it loops while
		// music is on.
		if (DATA.isMusic) {
			mediaPlayer.start();
			if (mediaPlayer.getCurrentPosition() >= 5000) {
				mediaPlayer.seekTo(50);
			}
		} else {
			mediaPlayer.pause();
		}
		switch (state) {
		case 0:
			// Grows by 0.2 per frame, so the title reaches full size after five frames.
			sf += 0.2f;
			if (sf >= 1) {
				sf = 1;
				state = 1;
			}
			break;
		case 1:
			// Each value is capped at its true total so a rounded-up step cannot overshoot.
			if (timeAdd > 0) {
				timeAdd--;
				curScore += add1;
				curKill += add2;
				allScore += add3;
				if (curScore > GameDatas.GameCurLvScore) {
					curScore = GameDatas.GameCurLvScore;
				}
				if (curKill > GameDatas.GameCurKill) {
					curKill = GameDatas.GameCurKill;
				}
				if (allScore > DATA.GamePlayerScore) {
					allScore = DATA.GamePlayerScore;
				}
			} else {
				// After the count-up the exact totals are shown, covering the remainder lost in
				// the integer division.
				curScore = GameDatas.GameCurLvScore;
				curKill = GameDatas.GameCurKill;
				allScore = DATA.GamePlayerScore;
			}
			break;
		}

		// Makes sure showTime drops by only one per frame when several chests are open.
		boolean counted = false;
		for (int i = 0; i < 3; i++) {
			if (Open[i]) {
				fi[i]++;
				// After two animation frames the chest stays open. From then on, every frame runs
				// addNum, but the reward is rolled only once per opening; BXupdate runs once a
				// frame, however many chests are open.
				if (fi[i] > 2) {
					fi[i] = 2;
					addNum();
					if (!counted)
						BXupdate();
					counted = true;
					curScore = curScore + xzNum;
					if (curScore >= GameDatas.GameCurLvScore) {
						curScore = GameDatas.GameCurLvScore;
					}
					allScore = allScore + xzNum;
					if (allScore >= DATA.GamePlayerScore) {
						allScore = DATA.GamePlayerScore;
					}
				}

			}
		}
		// A touched button acts after four frames so its pressed scale is visible first.
		if (st) {
			t += 1f;
			if (t >= 4) {
				// Touch sets Option 0 to 2 for the three buttons: next level, retry and menu.
				switch (Option) {
				case 0:
					if (GameDatas.curLv >= 20) {
						DATA.instance.Face.ItemTwos
								.ComeFace("系统提示：已经是最后一关！");
					} else {
						GameDatas.curLv++;
						DATA.instance.Face.Dialog
								.ComeFace(DATA.instance);
					}
					break;
				case 1:
					DATA.instance.Face.Game.ComeFace(DATA.instance, 0);
					break;
				case 2:
					DATA.instance.Face.Menu
							.ComeFace(DATA.instance);
					break;
				}
				st = false;
				t = 0;
			}

		}
	}

	/**
	 * Counts down the reward display, 40 frames after each opening.
	 */
	public void BXupdate() {
		showTime--;
		if (showTime <= 0) {
			destroy = true;
		}
	}

	@Override
	public void LoadFace(byte time) {
		// Only entry type 0 resets the data, so other entries keep the current results and chest
		// state.
		if (InOutID == 0) {
			InitClass(time);
			InitDatas(time);
		}
		InitImage(time);
	}

	/**
	 * Rolls one chest reward and adds it straight to the level score and the total player score.
	 */
	public void addNum() {
		if (addTime == 0) {
			// Higher rolls pick higher bands, for example a roll of 85 falls in the 310 to 410
			// band and a roll of 20 in the 1 to 110 band.
			int roll = MathUtils.ranNumInt(0, 100);
			if (roll > 95) {
				xzNum = MathUtils.ranNumInt(410, 500);
			} else if (roll > 80) {
				xzNum = MathUtils.ranNumInt(310, 410);
			} else if (roll > 60) {
				xzNum = MathUtils.ranNumInt(210, 310);
			} else if (roll > 30) {
				xzNum = MathUtils.ranNumInt(110, 210);
			} else {
				xzNum = MathUtils.ranNumInt(1, 110);
			}
			GameDatas.GameCurLvScore = GameDatas.GameCurLvScore
					+ xzNum;
			DATA.GamePlayerScore = DATA.GamePlayerScore + xzNum;
			// Reports the new total score to the Umeng analytics agent.
			UMGameAgent.bonus(DATA.GamePlayerScore, 1);
			// Blocks further rolls until another chest is opened, since opening resets addTime to
			// 0.
			addTime = -1;
		}
	}

	/**
	 * Records the entry type and the current canvas index, then asks the face manager to switch to
	 * this screen.
	 */
	public void ComeFace(MC Mc, int Intype) {
		InOutID = Intype;
		eFace = FACE.CanvasIndex;
		Mc.Face.GotoFace(new byte[] { 1, 1, 1, 3 }, FACE.Face_Past);
	}

	@Override
	public void ExitFace(MC Mc) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	@Override
	public void keyPressed(int key, MC Mc) {
		if (DATA.isEffect)
			DATA.instance.playSounds(9);
		// Key 14 moves the selection back and key 16 forward, wrapping over the six positions 0 to
		// 5; key 10 confirms.
		switch (key) {
		case 14:
			Option--;
			if (Option < 0) {
				Option = 5;
			}
			break;
		case 16:
			Option++;
			if (Option > 5) {
				Option = 0;
			}
			break;
		case 10:
			// OK on a chest that is already open spends no key.
			if (Option < 3 && Open[Option]) {
				Toast.makeText(DATA.context,
						"该宝箱已经打开了，请选择其他的！", Toast.LENGTH_LONG).show();
				break;
			}
			// With the keypad, options 0 to 2 are chests and 3 to 5 are next level, retry and
			// menu.
			switch (Option) {
			case 0:
				// A key is spent only when one is left; then the reward spot is set for chest 0
				// and the display timer restarts.
				if (DATA.cjcs > 0) {
					DATA.cjcs--;
					UMGameAgent.use("ys", 1, 200);
					Open[0] = true;
					showTime = 40;
					destroy = false;
					addTime = 0;
					x = 190;
					y = 550 - im_win[3].getHeight() + 40;
				} else {
					// With no keys left, a purchase of keys is started through the payment port
					// instead.
					HunTvPort.initPort(
							DATA.isHuanTest,
							200, "把开宝箱钥匙", 3);
				}
				break;
			case 1:
				if (DATA.cjcs > 0) {
					DATA.cjcs--;
					UMGameAgent.use("ys", 1, 200);
					Open[1] = true;
					showTime = 40;
					destroy = false;
					addTime = 0;
					x = 190 + (im_win[3].getWidth() / 3 + 10) * 1;
					y = 550 - im_win[3].getHeight() + 40;
				} else {
					HunTvPort.initPort(
							DATA.isHuanTest,
							200, "把开宝箱钥匙", 3);
				}
				break;
			case 2:
				if (DATA.cjcs > 0) {
					DATA.cjcs--;
					UMGameAgent.use("ys", 1, 200);
					Open[2] = true;
					showTime = 40;
					destroy = false;
					addTime = 0;
					x = 190 + (im_win[3].getWidth() / 3 + 10) * 2;
					y = 550 - im_win[3].getHeight() + 40;
				} else {
					HunTvPort.initPort(
							DATA.isHuanTest,
							200, "把开宝箱钥匙", 3);
				}
				break;
			case 3:
				// Past the last level, only a notice is shown and the level number is kept.
				if (GameDatas.curLv >= 20) {
					Mc.Face.ItemTwos.ComeFace("系统提示：已经是最后一关！");
				} else {
					GameDatas.curLv++;
					Mc.Face.Dialog.ComeFace(Mc);
				}
				break;
			case 4:
				Mc.Face.Game.ComeFace(Mc, 0);
				break;
			case 5:
				Mc.Face.Menu.ComeFace(Mc);
				break;
			}
			break;
		}

	}

	@Override
	public void onTouchDown(float tx, float ty) {
		if (DATA.isEffect)
			DATA.instance.playSounds(9);
		// The bottom strip holds the three buttons; a hit presses the button and starts the
		// delayed action.
		if (ty >= 500 && ty <= 720) {
			for (int i = 0; i < 3; i++) {
				if (tx >= 303 + i * 278 && tx <= 540 + i * 278) {
					Option = i;
					btn_sf[i] = 0.9f;
					st = true;
				}
			}
		}
		// The chest hit boxes match the drawn chests: one third of the strip wide, with a 10 pixel
		// gap.
		if (ty >= 550 - im_win[3].getHeight() && ty <= 550) {
			for (int i = 0; i < 3; i++) {
				if (tx >= 70 + (im_win[3].getWidth() / 3 + 10) * i
						&& tx <= 70 + im_win[3].getWidth() / 3
								+ (im_win[3].getWidth() / 3 + 10) * i) {
					if (!Open[i]) {
						if (DATA.cjcs > 0) {
							DATA.cjcs--;
							UMGameAgent.use("ys", 1, 166);
							Open[i] = true;
							showTime = 40;
							destroy = false;
							addTime = 0;
							x = 190 + (im_win[3].getWidth() / 3 + 10) * i;
							y = 550 - im_win[3].getHeight() + 40;
						} else {
							// With no keys left, a dialog is shown that offers keys for medals.
							DATA.instance.Face.Twos.ComeFace(
									"钥匙用完了！是否使用500个勋章购买3把开宝箱钥匙？", 65, 500);
						}
					} else {
						Toast.makeText(DATA.context,
								"该宝箱已经打开了，请选择其他的！", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	@Override
	public void onTouchMove(float x, float y) {

	}

	@Override
	public void onTouchUp(float x, float y) {
		// Releasing over a button restores its normal scale; the action itself was already queued
		// on touch down.
		if (y >= 500 && y <= 720) {
			for (int i = 0; i < 3; i++) {
				if (x >= 303 + i * 278 && x <= 540 + i * 278) {
					Option = i;
					btn_sf[i] = 1f;

				}
			}
		}
	}

}
