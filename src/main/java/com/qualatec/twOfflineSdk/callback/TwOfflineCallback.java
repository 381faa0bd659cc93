package com.qualatec.twOfflineSdk.callback;

/**
 * Receives each SDK result, on the main thread, as an event code plus the JSON text built by
 * CallbackManager.
 */
public interface TwOfflineCallback {
	void onResponse(int eventCode, String result);
}
