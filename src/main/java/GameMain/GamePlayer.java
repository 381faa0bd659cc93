/*
 * Moves the player's ship each frame from the joystick angle in Contrl and from held remote keys.
 * It keeps the ship inside the lower part of the screen and fires into the FaceGame's bullet
 * manager every sixth frame. It switches to the lose face once hp reaches zero.
 */
package GameMain;

import GameData.DATA;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttdhd_huanshi.Contrl;
import com.hl.ttdhd_huanshi.FaceGame;

/** the player's ship: x, y its centre */
public class GamePlayer {
	public float x;
	public float y;
	public int hp;
	int fireTime;
	/** held keys: up, left, right, down */
	boolean[] keys;
	Bitmap im;

	public void initData() {
		x = 640;
		y = 600;
		hp = 5;
		fireTime = 0;
		keys = new boolean[4];
	}

	public void initImage() {
		im = Tools.readBitmapFromAssetFile("ship2/player.png");
	}

	public void freeImage() {
		im = null;
	}

	public void render(Canvas g, Paint p) {
		g.drawBitmap(im, x - 40, y - 50, p);
	}

	public void update(FaceGame game) {
		if (Contrl.angle != Contrl.NO) {
			// The angle is in degrees, with 0 pointing up and 90 pointing right: x gains sin and y
			// loses cos, at 10 px a frame.
			float a = Contrl.angle * DATA.PI / 180;
			x += Math.sin(a) * 10;
			y -= Math.cos(a) * 10;
		}
		x += ((keys[2] ? 10 : 0) - (keys[1] ? 10 : 0));
		y += ((keys[3] ? 10 : 0) - (keys[0] ? 10 : 0));
		x = Math.max(40, Math.min(1240, x));
		y = Math.max(300, Math.min(670, y));
		if (++fireTime >= 6) {
			fireTime = 0;
			game.pbulletM.add(x, y - 50);
		}
		if (hp <= 0) {
			DATA.instance.Face.lose.ComeFace(DATA.instance);
		}
	}

	public void keyPressed(int key) {
		setKey(key, true);
	}

	public void keyReleased(int key) {
		setKey(key, false);
	}

	void setKey(int key, boolean down) {
		if (key >= 12 && key <= 18 && key % 2 == 0) {
			// Keys 12, 14, 16 and 18 map to slots 0-3. Odd codes and codes outside that range are
			// ignored.
			keys[(key - 12) / 2] = down;
		}
	}
}
