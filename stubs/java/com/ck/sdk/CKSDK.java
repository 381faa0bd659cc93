// Stand-in for the CK channel SDK's entry point: init, params, exit and more games.
package com.ck.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.ck.sdk.interfaces.ExitIAPListener;

public class CKSDK
{
	private static final CKSDK sInstance = new CKSDK();
	private ICKSDKListener mListener;
	private Activity mActivity;

	public static CKSDK getInstance()
	{
		return sInstance;
	}

	public void setSDKListener(ICKSDKListener listener)
	{
		mListener = listener;
	}

	public ICKSDKListener getSDKListener()
	{
		return mListener;
	}

	public void init(Activity activity)
	{
		mActivity = activity;
		mListener.onInitResult(new InitResult());
	}

	// The manifest's <meta-data>, each value as text
	public Bundle getSDKParams()
	{
		try
		{
			Bundle meta = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (meta == null)
				return null;
			Bundle params = new Bundle();
			for (String key : meta.keySet())
				params.putString(key, String.valueOf(meta.get(key)));
			return params;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	// No exit UI of its own: the game shows its own
	public void exitGame(ExitIAPListener listener)
	{
		listener.showExit();
	}

	public void moreGame()
	{
		Log.i("CKSDK", "moreGame " + mActivity.getPackageName());
	}
}
