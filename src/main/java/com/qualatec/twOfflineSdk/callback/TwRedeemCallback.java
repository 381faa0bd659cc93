package com.qualatec.twOfflineSdk.callback;

/**
 * Answer to redeemCode: the listed reward on success, or an error code with a message.
 */
public interface TwRedeemCallback {
	void onSuccess(String reward);

	void onError(int errorCode, String msg);
}
