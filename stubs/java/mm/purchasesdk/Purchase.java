// Stand-in for China Mobile MM billing's entry: keeps the app info and reports init to the listener.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	private static final Purchase INSTANCE = new Purchase();
	private String appId;

	public static Purchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId == null ? "init failed" : "init " + appId);
	}

	public static String getReason(String code) {
		return "1030000".equals(code) ? "订购成功" : "订购失败(" + code + ")";
	}
}
