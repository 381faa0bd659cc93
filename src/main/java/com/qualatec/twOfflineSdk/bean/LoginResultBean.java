/*
 * Login outcome plus the guest user's id and name, sent as JSON through the login callback.
 */
package com.qualatec.twOfflineSdk.bean;

public class LoginResultBean {
	public int code;
	public String msg;
	public String userId;
	public String userName;
}
