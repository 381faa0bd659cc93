/*
 * Thin wrappers over android.util.Log at info, warning and error level. The one-argument forms log
 * under the fixed SDK tag; the two-argument forms log under the caller's tag.
 */
package com.qualatec.twOfflineSdk.tools;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "TwOfflineSDK";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
