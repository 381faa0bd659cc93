// Stand-in for the carrier billing call: unpaid unless a test calls setPaid(true).
package aa;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class Jpay {
	private static boolean paid;

	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void pay() {
		Log.i("Jpay", paid ? "paid" : "unpaid");
	}

	public static void pay(Activity activity, String orderNumber, OnPurchaseListener listener) {
		Log.i("Jpay", orderNumber + (paid ? " paid" : " unpaid"));
		if (!paid) {
			listener.onBillingFinish("1030001", null);
			return;
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("orderId", orderNumber);
		listener.onBillingFinish("1030000", result);
	}
}
