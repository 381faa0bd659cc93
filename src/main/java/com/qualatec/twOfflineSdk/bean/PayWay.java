/*
 * One pay way of a goods item: the name and open flag come from the top-level entry with the same
 * id, while feeCode and realPrice come from the entry under the goods.
 */
package com.qualatec.twOfflineSdk.bean;

public class PayWay {
	public String id;
	public String name;
	public String feeCode;
	public String realPrice;
	public boolean open;

	public String getId() {
		return id;
	}

	public String getFeeCode() {
		return feeCode;
	}

	public String getRealPrice() {
		return realPrice;
	}
}
