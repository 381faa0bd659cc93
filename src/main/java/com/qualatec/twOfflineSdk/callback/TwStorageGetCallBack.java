package com.qualatec.twOfflineSdk.callback;

/**
 * Answer to TwOfflineSDKImpl.get: the stored string, or the key with code 1004 when nothing is
 * stored.
 */
public interface TwStorageGetCallBack {
	void onSuccess(String keyName, String jsonObject);

	void onError(String keyName, int errorCode);
}
