// Stand-in for the CK channel SDK's paid result.
package com.ck.sdk;

public class PayResult
{
	private final PayParams params;

	public PayResult(PayParams params)
	{
		this.params = params;
	}

	@Override
	public String toString()
	{
		return "paid " + params;
	}
}
