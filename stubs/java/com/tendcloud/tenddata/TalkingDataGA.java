// Stand-in for TalkingData's game analytics: logs each report and keeps it in EVENTS for tests to read.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TalkingDataGA {
	public static final List<String> EVENTS = new ArrayList<String>();

	static void log(String event) {
		Log.i("TalkingData", event);
		EVENTS.add(event);
	}

	public static void init(Context context, String appId, String channel) {
		log("init " + appId + " " + channel);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onPause(Context context) {
		log("onPause");
	}
}
