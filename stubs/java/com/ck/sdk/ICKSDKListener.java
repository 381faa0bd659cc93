// Stand-in for the CK channel SDK's callback interface.
package com.ck.sdk;

public interface ICKSDKListener
{
	void onInitResult(InitResult result);

	void onResult(int code, String msg);

	void onPayResult(PayResult result);

	void onAuthResult(boolean success, int code, String csid, String account);

	void onLoginResult(LoginResult result);

	void onSwitchAccount();

	void onSwitchAccount(LoginResult result);

	void onLogout();
}
