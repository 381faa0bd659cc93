/*
 * Static holder for the current activity and game listener; RateGame opens this package's store
 * details page with a view intent and needs sActivity to be set first.
 */
package com.welsatec.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class JniProxy
{
	public static Activity sActivity;
	public static OnJniListener sListener;

	public static void RateGame()
	{
		sActivity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + sActivity.getPackageName())));
	}
}
