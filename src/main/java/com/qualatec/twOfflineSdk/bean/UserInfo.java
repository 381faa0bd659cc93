/*
 * Guest account built by loginChannel, using a stored UUID as the id and a name made from its
 * first six characters.
 */
package com.qualatec.twOfflineSdk.bean;

public class UserInfo {
	public String userId;
	public String userName;
}
