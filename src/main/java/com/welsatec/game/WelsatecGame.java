/*
 * Routes requests that arrive through the OnJniListener callbacks to Android and the CK SDK.
 * onGameRequest maps integer event codes to actions: exit confirmation, vibration, a hotline call,
 * text-input dialogs and toasts. The onEventRecord family forwards analytics to Umeng. OnCreate
 * must run before any purchase, because it creates the SmsIAPListener and registers it with the
 * SDK, and onStartIap later hands each purchase to that same listener on the UI thread. Confirmed
 * input dialogs come back through onClick, which passes the typed text to g.OnInputText.
 */
package com.welsatec.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import com.ck.sdk.CKSDK;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.welsatec.isp.SmsIAPListener;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.g;
import com.paplsjfuid.mzw.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class WelsatecGame implements OnJniListener, DialogInterface.OnClickListener
{	
	private static String TAG = "CityRacing";


	private SmsIAPListener mSmsListener;
	private Activity mActivity;
	private Vibrator mVibrator;
	
	/**
	 * Holds the last requested item id so that the runnable posted by onStartIap can read it when
	 * it runs.
	 */
	private int mIapName;
	/**
	 * Start times in milliseconds, keyed by event name. Only the runnables posted by
	 * onEventRecordBegin and onEventRecordEnd touch it, so all access happens on the UI thread.
	 */
	private HashMap<String, Long> mEventBegin = new HashMap<String, Long>();
	
	/**
	 * Event codes compared in onGameRequest; they must match the values the caller sends. Codes
	 * without a case, such as 6 to 11 or 13 to 23, fall to default and do nothing.
	 */
	private static final int SE_EXIT = 0;
	
	private static final int SE_RATE = 1;
	private static final int SE_MOREGAME = 2;
	private static final int SE_VIBRATOR = 3;
	private static final int SE_LEADERBOARD = 4;
	private static final int SE_GOOGLEPLUS = 5;
	
	private static final int SE_GAME_START = 12;

	private static final int SE_NOTICE = 24;
	private static final int SE_CHARGE = 25;
	private static final int SE_UPDATE_USERNAME = 26;
	private static final int SE_IAP_LIMIT = 27;
	
	/**
	 * OnCreate must be called before onStartIap, and SetVibrator before code SE_VIBRATOR arrives,
	 * because both later dereference those fields directly.
	 */
	public WelsatecGame(Activity activity)
	{
		mActivity = activity;
	}	

	/**
	 * Starts whichever app handles the URL's scheme, using an implicit VIEW intent.
	 */
	public void OpenURL(String url)
	{
		Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mActivity.startActivity(newIntent);
	}
	
	public void SetVibrator(Vibrator vibrator)
	{
		mVibrator = vibrator;
	} 
	
	/**
	 * The SDK chooses the exit path: showExit asks the game to show its own confirmation dialog,
	 * onFinish means exit is already decided, and onCancle keeps the game running. The method
	 * builds a dialog, so it must run on the UI thread; onGameRequest posts it there.
	 */
	public void ExitGame()
	{
		CKSDK.getInstance().exitGame(new ExitIAPListener() {

			@Override
			public void showExit() 
			{
				new AlertDialog.Builder(mActivity)   
										.setMessage("退出游戏")   
									    .setNegativeButton("取消", new DialogInterface.OnClickListener() {   
											
											@Override
											public void onClick(DialogInterface dialog, int which)
											{
											}
										})   
					 					.setPositiveButton("确定", new DialogInterface.OnClickListener() {   
							
									public void onClick(DialogInterface dialog, int which) 
									{
										mActivity.finish();  
										
										// Finishing the activity alone can leave the process
										// alive, so the process is also terminated.
										System.exit(0);
									}
									})   
								    .create().show();
									
			}

			@Override
			public void onCancle()
			{
			}

			@Override
			public void onFinish()
			{
				mActivity.finish();
				
				System.exit(0);
			}});
	}
	
	/**
	 * The listener is registered before init so it is in place when init reports its result. If
	 * init never succeeds, mInit in the listener stays false and every purchase ends with a toast.
	 */
	public void OnCreate(Bundle savedInstanceState)
	{
		mSmsListener = new SmsIAPListener(mActivity);
		CKSDK.getInstance().setSDKListener(mSmsListener);
		CKSDK.getInstance().init(mActivity);
	}
	

	@Override
	public boolean onGameRequest(int eventType)
	{
		switch (eventType)
		{
		case SE_EXIT:
			mActivity.runOnUiThread(new Runnable() 
			{  
				@Override
				public void run() 
				{
					ExitGame();
				}
			});
			
			 break;

		case SE_RATE:
			JniProxy.RateGame();
			break;

		case SE_MOREGAME:
			CKSDK.getInstance().moreGame();
			break;
			
		case SE_VIBRATOR:
			mVibrator.vibrate(200);
			break;
	 	 	
		case SE_GAME_START:
			
			GameStart();			
			break;
			
		case SE_NOTICE:			
			// The three input prompts differ only in their title. All confirmations reach the same
			// onClick, so the typed text carries no tag saying which prompt produced it.
			ShowInputDialog(com.welsatec.parkour.R.string.input_message);			
			break;
		case SE_CHARGE:
			ShowInputDialog(com.welsatec.parkour.R.string.gift);	
			break;
		case SE_UPDATE_USERNAME:
			ShowInputDialog(com.welsatec.parkour.R.string.rename);
			break;
		case SE_IAP_LIMIT:
			ShowToastText(com.welsatec.parkour.R.string.iap_limit);
			break;
		 
		case SE_GOOGLEPLUS:
			// Dials the support hotline
			try {
                 // ACTION_CALL needs the CALL_PHONE permission. Without it, startActivity throws
                 // SecurityException, which the catch below logs.
                 Intent phoneCallIntent = new Intent(Intent.ACTION_CALL);
                 phoneCallIntent.setData(Uri.parse("tel:" + "4000000000"));
                 mActivity.startActivity(phoneCallIntent);
                 
             } catch (Exception e) {
                 Log.e(TAG, "Failed to invoke call", e);
             }			
			break;
			
		default:
			break;
		}
	 	
		return true;
	}
	
	/**
	 * Does nothing when the SDK has no params. Traced by channel: "104" sends CKCT and returns;
	 * "101" to "103" send nothing; any other value, null included, sends CKALL.
	 */
	private void GameStart()
	{
		if(CKSDK.getInstance().getSDKParams() == null)
			return;
		
		String channel = CKSDK.getInstance().getSDKParams().getString("CK_CHANNELID");
		if("104".equals(channel))
			g.OnConsole("channel", "CKCT");

		if("101".equals(channel) || "102".equals(channel) || "103".equals(channel) || "104".equals(channel))
			return;		
		g.OnConsole("channel", "CKALL");
	}
	
	/**
	 * The inflated layout must contain R.id.input_text, which onClick reads back. This object
	 * listens to both buttons, and a cancel click falls through onClick doing nothing.
	 */
	public void ShowInputDialog(final int title)
	{
			mActivity.runOnUiThread(new Runnable()
			{
	
				@Override
				public void run()
				{
					View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_main, null);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle(title);
					builder.setIcon(R.drawable.bd_refresh);
					builder.setView(view);
				
					builder.setPositiveButton(com.welsatec.parkour.R.string.confirm, WelsatecGame.this);
					builder.setNegativeButton(com.welsatec.parkour.R.string.cancel, WelsatecGame.this);									
					
					builder.create().show();		
				}});						
	}
	
	void ShowToastText(final int resId)
	{
		// Posted to the UI thread so callers on any thread can show a toast.
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
			}});
	}
	
	@SuppressWarnings("unused")
	void ShowToastText(final String message)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
			}});
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
			// Only the confirm button acts, and empty text is ignored. For example, "abc" is
			// passed with length 3, counted in UTF-16 chars.
			if(which == DialogInterface.BUTTON_POSITIVE)
			{
					final AlertDialog alertDialog = (AlertDialog)dialog;
					EditText editText = alertDialog.findViewById(R.id.input_text);

					final String iapId = editText.getText().toString();
					
					if(iapId.length() > 0)
						g.OnInputText(iapId, iapId.length());
			}		
	}	

	@Override
	public void onEventRecord(final String eventName)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				MobclickAgent.onEvent(mActivity, eventName);
			}
		});
	}
	
	@Override
	public void onEventRecord(final String eventName, final String name)
	{
		// Three name values also drive Umeng level tracking. For example, eventName "3" with name
		// "startLevel" calls startLevel("level_3") and still records onEvent with "3" and
		// "startLevel". The level calls run on the caller's thread; onEvent runs on the UI thread.
		if(name.equals("startLevel"))
			UMGameAgent.startLevel("level_"+eventName);
		else if(name.equals("finishLevel"))
			UMGameAgent.finishLevel("level_"+eventName);
		else if(name.equals("failLevel"))
			UMGameAgent.failLevel("level_"+eventName);

		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				MobclickAgent.onEvent(mActivity, eventName, name);
			}
		});
	}

	@Override
	public void onEventRecordBegin(final String eventName)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// A second begin for the same name overwrites the earlier start time.
				mEventBegin.put(eventName, System.currentTimeMillis());
			}
		});
	}

	@Override
	public void onEventRecordEnd(final String eventName)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Removing the entry pairs each begin with at most one end; an end without a begin
				// is ignored. For example, a begin at 1000 and an end at 4500 report 3500 ms.
				Long begin = mEventBegin.remove(eventName);
				if(begin != null)
					MobclickAgent.onEventValue(mActivity, eventName, new HashMap<String, String>(), (int)(System.currentTimeMillis() - begin));
			}
		});
	}

	/**
	 * Leaderboard, achievement and interstitial-ad requests are accepted and ignored.
	 */
	@Override
	public void onSubmitLeaderBoard(String boardName, int score) {
		
	}

	@Override
	public void onSubmitAchievement(String achievementName, float percent) {
		
	}

	@Override
	public void onStartIap(int iapName) {
		// The id is stored in the field before posting; the runnable reads the field when it runs,
		// not the parameter.
		mIapName = iapName;
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				mSmsListener.StartIap(mActivity, mIapName);
			}
		});		
	}

	@Override
	public void onInterstitialAd() {
		
	}
}
