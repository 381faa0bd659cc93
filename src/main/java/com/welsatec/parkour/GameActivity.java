/*
 * Starts the game inside an Activity. onCreate initialises the analytics agent, builds a progress
 * dialog, and creates the game object, whose onStartIap shows that dialog before passing the
 * request on. The activity and the game are then stored in JniProxy's static fields, where static
 * callers such as RateGame find them. dismissProgressDialog closes the dialog again.
 */
package com.welsatec.parkour;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Vibrator;

import com.umeng.analytics.game.UMGameAgent;
import com.welsatec.game.WelsatecGame;
import com.welsatec.util.JniProxy;

public class GameActivity extends Activity
{
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UMGameAgent.init(this);
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在支付，请稍候…");
		WelsatecGame game = new WelsatecGame(this)
		{
			@Override
			public void onStartIap(int iapName)
			{
				// Posting to the UI thread lets onStartIap touch the dialog from any thread; the
				// purchase request goes on without waiting for the dialog to appear.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mProgressDialog.show();
					}
				});
				super.onStartIap(iapName);
			}
		};
		game.OnCreate(savedInstanceState);
		game.SetVibrator((Vibrator) getSystemService(VIBRATOR_SERVICE));
		// Set only after the game's OnCreate, so JniProxy holds nothing before then.
		JniProxy.sActivity = this;
		JniProxy.sListener = game;
	}

	public void dismissProgressDialog()
	{
		mProgressDialog.dismiss();
	}
}
