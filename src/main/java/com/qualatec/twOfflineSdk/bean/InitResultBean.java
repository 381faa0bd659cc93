/*
 * Init result code and message, turned into JSON by CallbackManager for the init callback.
 */
package com.qualatec.twOfflineSdk.bean;

public class InitResultBean {
	public int code;
	public String msg;
}
