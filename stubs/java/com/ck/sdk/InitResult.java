// Stand-in for the CK channel SDK's init result.
package com.ck.sdk;

public class InitResult
{
}
