/*
 * One purchasable item read from twOfflinePay.xml, with its price kept as text and the pay ways
 * listed under it in file order.
 */
package com.qualatec.twOfflineSdk.bean;

import java.util.ArrayList;
import java.util.List;

public class Goods {
	public String payCode;
	public String goodsName;
	public String price;
	public final List<PayWay> payWays = new ArrayList<PayWay>();

	public String getGoodsName() {
		return goodsName;
	}
}
