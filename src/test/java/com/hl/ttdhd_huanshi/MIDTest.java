package com.hl.ttdhd_huanshi;

import static org.junit.Assert.assertEquals;

import GameData.DATA;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MIDTest {
	@Test
	public void logoGivesWayToMenu() {
		Robolectric.buildActivity(MID.class).setup();
		Canvas g = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 3; i++)
			DATA.instance.frame(g);
		assertEquals(FACE.Face_Logo, FACE.CanvasIndex);
		for (int i = 0; i < 30; i++)
			DATA.instance.frame(g);
		assertEquals(FACE.Face_Logo, FACE.CanvasIndex);
		for (int i = 0; i < 15; i++)
			DATA.instance.frame(g);
		assertEquals(FACE.Face_Menu, FACE.CanvasIndex);
	}
}
