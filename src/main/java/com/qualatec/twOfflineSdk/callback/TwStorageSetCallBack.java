package com.qualatec.twOfflineSdk.callback;

/**
 * Answer to TwOfflineSDKImpl.set, which calls onSuccess right after queueing the write.
 */
public interface TwStorageSetCallBack {
	void onSuccess(String keyName);

	void onError(String keyName, int errorCode);
}
