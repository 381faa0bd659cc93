/*
 * One login choice; getLoginTypeList offers just the guest type.
 */
package com.qualatec.twOfflineSdk.bean;

public class LoginTypeBean {
	public int loginType;
	public String name;
}
