/*
 * Exit result; CallbackManager turns its public fields into the JSON sent to the exit callback.
 */
package com.qualatec.twOfflineSdk.bean;

public class ExitResultBean {
	public int code;
	public String msg;
}
