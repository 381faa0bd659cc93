// Stand-in for the CK channel SDK's login result.
package com.ck.sdk;

public class LoginResult
{
}
