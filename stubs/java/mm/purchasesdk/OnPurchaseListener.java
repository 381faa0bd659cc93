// Stand-in for China Mobile MM billing's listener: the calls the billing stand-ins make.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onBillingFinish(String code, HashMap<String, Object> result);

	void onInitFinish(String code);
}
