// Stand-in for the app protection loader: there is no protected code to load, so it logs the install.
package com.secneo.mmb;

import android.app.Application;
import android.util.Log;

public class Helper {
	public static void install(Application application) {
		Log.i("Helper", "install " + application.getPackageName());
	}
}
