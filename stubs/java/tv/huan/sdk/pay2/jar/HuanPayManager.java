// Stand-in for the Huan TV pay SDK's HuanPayManager: keeps each order's state by appSerialNo and
// answers on the main thread. Unpaid unless a test calls setPaying(true).
package tv.huan.sdk.pay2.jar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class HuanPayManager {
	static boolean paying;
	final HashMap<String, Boolean> orders = new HashMap<String, Boolean>();
	final Handler main = new Handler(Looper.getMainLooper());

	public HuanPayManager(Context context) {
	}

	/** test switch: whether later pay calls succeed */
	public static void setPaying(boolean paid) {
		paying = paid;
	}

	public void pay(String parameter, final HuanCallback callback) {
		String no = null;
		for (String kv : parameter.split("&")) {
			if (kv.startsWith("appSerialNo="))
				no = kv.substring(12);
		}
		final boolean paid = paying && no != null;
		if (no != null)
			orders.put(no, paid);
		Log.i("HuanPayManager", "pay " + parameter + " paid=" + paid);
		final String log = "appSerialNo=" + no + "&payCode="
				+ (no == null ? "9990" : paid ? "0000" : "0002");
		main.post(new Runnable() {
			public void run() {
				callback.callback(paid ? 1 : 0, log);
			}
		});
	}

	public void payOrderState(String appSerialNo, String appPayKey,
			final HuanCallback callback) {
		Boolean paid = orders.get(appSerialNo);
		final int state = paid != null && paid ? 1 : 0;
		final String log = "appSerialNo=" + appSerialNo + "&queryCode="
				+ (paid == null ? "0001" : paid ? "0000" : "0002");
		main.post(new Runnable() {
			public void run() {
				callback.callback(state, log);
			}
		});
	}

	public void onResume() {
	}

	public void destory() {
		orders.clear();
	}
}
