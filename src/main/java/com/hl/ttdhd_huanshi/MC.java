/*
 * Hosts the game on a SurfaceView. A render thread started in surfaceCreated calls frame about
 * every 50 ms; frame updates FACE and the key hint, then draws them on a canvas scaled to a
 * 1280x720 virtual screen. Touches are scaled into that same space before they go to FACE. D-pad
 * keys are mapped to game key codes: presses go to the current screen object and releases go to
 * FACE. The constructor registers the view as DATA.instance and preloads raw sounds named sound0
 * to sound15 into a SoundPool, which playSounds then plays by index.
 */
package com.hl.ttdhd_huanshi;

import GameCommal.BaseClass;

import GameData.DATA;

import GameUI.KeysHint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MC extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	public FACE Face;
	/** added to the hand cursor */
	public int offsetX;
	public int offsetY;
	KeysHint hint = new KeysHint();
	Paint p = new Paint();
	/**
	 * Up to 4 sounds play at once on the music stream.
	 */
	SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	/** raw/sound0.. by game sound id */
	int[] sounds = new int[16];
	/**
	 * The field is volatile so that run's loop sees surfaceDestroyed clear it; the loop keeps
	 * going only while this field holds the running thread.
	 */
	volatile Thread thread;

	public MC(Context context) {
		super(context);
		DATA.instance = this;
		getHolder().addCallback(this);
		for (int i = 0; i < sounds.length; i++) {
			// getIdentifier gives 0 for a missing resource, which leaves that slot at 0 so that
			// playSounds skips it.
			int id = getResources().getIdentifier("sound" + i, "raw",
					context.getPackageName());
			if (id != 0)
				sounds[i] = pool.load(context, id, 1);
		}
		// a new FACE has no face loaded yet
		FACE.CanvasIndex = -123;
		Face = new FACE();
		Face.InitClass(this);
	}

	public void playSounds(int id) {
		// id must be within 0..15, the size of sounds.
		if (sounds[id] != 0)
			pool.play(sounds[id], 1, 1, 0, 0, 1);
	}

	/** one frame: update, then draw on g (1280x720 virtual pixels) unless null */
	public void frame(Canvas g) {
		Face.upData(this);
		hint.upData();
		if (g != null) {
			Face.render(g, p, this);
			hint.render(g, p);
		}
	}

	public void run() {
		while (thread == Thread.currentThread()) {
			long t = System.currentTimeMillis();
			Canvas g = getHolder().lockCanvas();
			if (g != null)
				g.scale(getWidth() / 1280f, getHeight() / 720f);
			frame(g);
			if (g != null)
				getHolder().unlockCanvasAndPost(g);
			// Sleeps for the rest of a 50 ms budget. A frame that takes 20 ms sleeps 30 ms; a
			// frame that takes over 50 ms starts the next one at once, so the game slows down
			// rather than skipping frames.
			t = 50 - (System.currentTimeMillis() - t);
			if (t > 0) {
				try {
					Thread.sleep(t);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		thread = new Thread(this);
		thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int f, int w, int h) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Copies the thread and then nulls the field, so run's loop ends after its current frame;
		// join waits for that, so nothing is drawn after the surface is gone.
		Thread t = thread;
		thread = null;
		try {
			t.join();
		} catch (InterruptedException e) {
		}
	}

	public boolean onTouchEvent(MotionEvent e) {
		// This is the inverse of the canvas scale: a touch at x 960 on a 1920-wide view becomes
		// 640.
		float x = e.getX() * 1280 / getWidth();
		float y = e.getY() * 720 / getHeight();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			Face.onTouchDown(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			Face.onTouchMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
			Face.onTouchUp(x, y);
			break;
		}
		// Returning true for every event, ACTION_DOWN included, is what makes the later MOVE and
		// UP events of the gesture arrive.
		return true;
	}

	/** game key: 10 OK, 12 up, 14 left, 16 right, 18 down, else -1 */
	static int gameKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return 10;
		case KeyEvent.KEYCODE_DPAD_UP:
			return 12;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return 14;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return 16;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return 18;
		}
		return -1;
	}

	public boolean onKeyDown(int keyCode, KeyEvent e) {
		int key = gameKey(keyCode);
		// Keys outside the game set, such as BACK, fall through to the view's default handling.
		if (key < 0)
			return super.onKeyDown(keyCode, e);
		// Presses go to the screen object that Face.Gaps gives for the current CanvasIndex, and
		// only when one is returned.
		BaseClass face = Face.Gaps.face(FACE.CanvasIndex);
		if (face != null)
			face.keyPressed(key, this);
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent e) {
		int key = gameKey(keyCode);
		if (key < 0)
			return super.onKeyUp(keyCode, e);
		// Releases go to FACE itself, unlike presses.
		Face.keyReleased(key, this);
		return true;
	}
}
