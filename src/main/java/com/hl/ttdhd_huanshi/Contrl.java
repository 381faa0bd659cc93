/*
 * Implements an on-screen joystick centred at (X, Y). A touch closer than R_ZUO starts a drag. The
 * drag direction is kept in the static angle, in degrees clockwise from straight up, or NO when
 * centred. render draws the knob bitmap R_TOU pixels from the centre in that direction.
 */
package com.hl.ttdhd_huanshi;

import GameData.DATA;

import GameUtils.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Contrl {

	public final static int X = 150;
	public final static int Y = 665;
	public final static int R_ZUO = 150;
	public final static int R_PY = 55;
	public final static int R_TOU = 55;
	public static float angle;
	boolean isDown;
	/**
	 * Sentinel for no direction; render then draws the knob at the centre and onTouchUp restores
	 * it.
	 */
	public final static int NO = -1000000;
	Bitmap im;

	public void initClass() {

	}

	public void initData() {
		angle = NO;
		isDown = false;
	}

	public void initImage() {
		im = Tools.readBitMap(DATA.context, R.drawable.tou);
	}

	public void freeImage() {
		if (im != null)
			im = null;
	}

	public void render(Canvas g, Paint p) {
		p.setAlpha(180);
		if (angle == NO)
			g.drawBitmap(im, X - R_TOU, Y - R_TOU, p);
		else {
			float andle = (float) (angle*DATA.PI/ (180));
			g.drawBitmap(im,
					(float) (X + Math.sin(andle) * R_TOU) - R_TOU,
					(float) (Y - Math.cos(andle) * R_TOU) - R_TOU,p);
		}
		p.reset();
	}

	public void onTouchDown(float tx, float ty) {
		float tim_Andle = (float) ((tx - X) * (tx - X) + (ty - Y) * (ty - Y));
		tim_Andle = (float) Math.sqrt(tim_Andle);
		// A press inside the dead zone R_PY marks the stick held but leaves angle unchanged.
		if (tim_Andle < R_PY) {
			isDown = true;
		} else if (tim_Andle < R_ZUO) {
			isDown = true;
			// atan2(dx, Y - ty) measures clockwise from up: a touch at (250, 665) gives 90, one at
			// (150, 565) gives 0.
			tim_Andle = (float)Math.atan2((tx - X), (Y - ty));
			angle = (float) (180 * tim_Andle / DATA.PI);
		}
	}

	public void onTouchUp(float tx, float ty) {
		isDown = false;
		angle = NO;
	}

	public void onTouchMove(float tx, float ty) {
		if (isDown) {
			float tim_Andle = (float) ((tx - X) * (tx - X) + (ty - Y) * (ty - Y));
			tim_Andle = (float) Math.sqrt(tim_Andle);
			// While held, moving back inside R_PY recentres the stick; outside it any distance
			// counts, even beyond R_ZUO.
			if (tim_Andle < R_PY) {
				angle = NO;
			} else {
				tim_Andle = (float) Math.atan2((tx - X), ( Y - ty));
				angle = (float) (180 * tim_Andle / DATA.PI);
			}
			
		}
	}
}
