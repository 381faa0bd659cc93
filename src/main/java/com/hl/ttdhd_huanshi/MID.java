/*
 * Activity that starts the game. onCreate stores itself in DATA.context, sets DATA.PtTYPE, creates
 * the shared pay manager and shows a new MC as the whole content. Resume and destroy are passed on
 * to HunTvPort. Key events go to MC first and reach the Activity only when MC returns false.
 */
package com.hl.ttdhd_huanshi;

import GameData.DATA;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import tv.huan.sdk.pay2.jar.HuanPayManager;

public class MID extends Activity {
	public static HuanPayManager mHuanPayManager;
	MC mc;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DATA.context = this;
		// Devices with a touch screen get 0 and all others get 1; screens such as NewGuide use
		// this to choose touch or key prompts.
		DATA.PtTYPE = (byte) (getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_TOUCHSCREEN) ? 0 : 1);
		mHuanPayManager = new HuanPayManager(this);
		mc = new MC(this);
		setContentView(mc);
	}

	protected void onResume() {
		super.onResume();
		HunTvPort.onResume();
	}

	protected void onDestroy() {
		HunTvPort.onDestroy();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mc.onKeyDown(keyCode, event)
				|| super.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mc.onKeyUp(keyCode, event)
				|| super.onKeyUp(keyCode, event);
	}
}
