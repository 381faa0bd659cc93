/*
 * Pay, order-check and query result; each public field, the game's bak string included, becomes a
 * key of the callback JSON.
 */
package com.qualatec.twOfflineSdk.bean;

public class PayResultBean {
	public int code;
	public String msg;
	public String orderNumber;
	public String sdkOrderNumber;
	public String price;
	public String gameBak;
}
