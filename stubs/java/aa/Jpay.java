// Stand-in for the carrier billing entry aa.Jpay: the shooter's test pay path, which takes no order.
package aa;

import android.util.Log;

public class Jpay {
	public static void pay() {
		Log.i("Jpay", "pay");
	}
}
