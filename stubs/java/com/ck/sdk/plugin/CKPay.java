// Stand-in for the CK channel SDK's billing: answers unpaid unless a test calls setPaid(true).
package com.ck.sdk.plugin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ck.sdk.CKSDK;
import com.ck.sdk.ICKSDKListener;
import com.ck.sdk.PayParams;
import com.ck.sdk.PayResult;

public class CKPay
{
	private static final CKPay sInstance = new CKPay();
	private static boolean sPaid;

	public static CKPay getInstance()
	{
		return sInstance;
	}

	public static void setPaid(boolean paid)
	{
		sPaid = paid;
	}

	public void pay(final PayParams params)
	{
		Log.i("CKPay", "pay " + params);
		final ICKSDKListener listener = CKSDK.getInstance().getSDKListener();
		final boolean paid = sPaid;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (paid)
					listener.onPayResult(new PayResult(params));
				else
					listener.onResult(11, "unpaid: no billing");
			}
		});
	}
}
