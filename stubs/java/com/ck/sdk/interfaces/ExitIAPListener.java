// Stand-in for the CK channel SDK's exit callback.
package com.ck.sdk.interfaces;

public interface ExitIAPListener
{
	void showExit();

	void onCancle();

	void onFinish();
}
