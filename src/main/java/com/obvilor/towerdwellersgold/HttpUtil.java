/*
 * Each method reopens the private tower_user preferences and reads or writes a single key.
 * getUserId makes a random UUID on its first call and stores it, so later calls return the same
 * id. Level defaults to 1 and the real-name flag to false until they are set. Writes go through
 * apply, so they reach disk asynchronously.
 */
package com.obvilor.towerdwellersgold;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The player's id, level and real-name state, kept on the device. */
public class HttpUtil {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("tower_user", Context.MODE_PRIVATE);
	}

	public static String getUserId(Context context) {
		String userId = prefs(context).getString("userId", null);
		if (userId == null) {
			userId = UUID.randomUUID().toString();
			prefs(context).edit().putString("userId", userId).apply();
		}
		return userId;
	}

	public static int getUserLevel(Context context) {
		return prefs(context).getInt("level", 1);
	}

	public static void setUserLevel(Context context, int level) {
		prefs(context).edit().putInt("level", level).apply();
	}

	public static boolean getUserRealName(Context context) {
		return prefs(context).getBoolean("realName", false);
	}

	public static void setUserRealName(Context context, boolean realName) {
		prefs(context).edit().putBoolean("realName", realName).apply();
	}
}
