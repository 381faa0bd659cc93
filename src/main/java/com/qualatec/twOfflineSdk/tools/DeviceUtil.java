/*
 * Returns two device strings: index 0 is the ANDROID_ID from the secure settings and index 1 is
 * Build.MODEL.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtil {
	public static String[] getDeviceInfo(Context context) {
		return new String[] { Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), Build.MODEL };
	}
}
