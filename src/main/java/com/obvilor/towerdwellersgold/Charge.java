/*
 * Maps in-app purchase ids "10001" to "10019" to payment codes and prices, and reports charge
 * requests to TalkingData. Both lookup maps are static and filled lazily: each getter runs its
 * init method first, and that method fills the map only while it is empty, so later calls reuse
 * the same entries. Prices are kept as strings, so "10012" gives "0.1".
 * saveUserMoneyBehaviorRequest uses its own price and coin values and does not read these maps.
 */
package com.obvilor.towerdwellersgold;

import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.HashMap;

public class Charge {
	private static HashMap<String,String> bill = new HashMap<String,String>();
	private static HashMap<String,String> money = new HashMap<String,String>();
	public static void initCharge() {
		if (bill.isEmpty()) {
			bill.put("10001","40021601");
			bill.put("10002","40021626");
			bill.put("10003","40021625");
			bill.put("10004","40021604");
			bill.put("10005","40021605");
			bill.put("10006","40021606");
			bill.put("10007","40021607");
			bill.put("10008","40021608");
			bill.put("10009","40021609");
			bill.put("10010","40021610");
			bill.put("10011","40021620");
			bill.put("10012","40021621");
			bill.put("10013","40021622");
			bill.put("10014","40021623");
			bill.put("10015","40021624");
			bill.put("10016","40021616");
			bill.put("10017","40021617");
			bill.put("10018","40021618");
			bill.put("10019","40021619");
		}
		
	}
	public static void initMoney() {
		if (money.isEmpty()) {
		    money.put("10001","2");
		    money.put("10002","10");
		    money.put("10003","20");
		    money.put("10004","30");
		    money.put("10005","12");
		    money.put("10006","6");
		    money.put("10007","3");
		    money.put("10008","4");
		    money.put("10009","2");
		    money.put("10010","1");
		    money.put("10011","2");
		    money.put("10012","0.1");
		    money.put("10013","12");
		    money.put("10014","30");
		    money.put("10015","30");
		    money.put("10016","12");
		    money.put("10017","6");
		    money.put("10018","12");
		    money.put("10019","30");
		}
		
	}
	/**
	 * Returns null for any id not in the table, such as "10020".
	 */
	public static String getPayCode (String code) {
		initCharge();
		return bill.get(code);
	}
	public static String getPayMoney (String code) {
		initMoney();
		return money.get(code);
	}
	
	/**
	 * 向 TalkingData 上报充值请求
	 */
	public static void saveUserMoneyBehaviorRequest(String orderId,String iapId) {
		// These zero defaults are never reported, because every id without a matching branch
		// returns before the report call.
		double chargePreMoney = 0;
		double virtualCoin = 0;
		try {
			if ("10001".equals(iapId)) {     // 2元购买20游戏币
				chargePreMoney = 2;
				virtualCoin = 20;
			} else if ("10002".equals(iapId)) {// 6元购买66游戏币
				chargePreMoney = 6;
				virtualCoin = 66;
			} else if ("10003".equals(iapId)) {// 20元购买220游戏币
				chargePreMoney = 20;
				virtualCoin = 220;
			} else if ("10004".equals(iapId)) {// 30元购买400游戏币
				chargePreMoney = 30;
				virtualCoin = 400;
			} else if ("10005".equals(iapId)) {// 12元购买5游戏币
				chargePreMoney = 12;
				virtualCoin = 5;
			} else if ("10006".equals(iapId)) {// 6元购买5游戏币
				chargePreMoney = 6;
				virtualCoin = 5;
			} else if ("10007".equals(iapId)) {// 3元购买5游戏币
				chargePreMoney = 3;
				virtualCoin = 5;
			} else if ("10008".equals(iapId)) {// 4元购买1游戏币
				chargePreMoney = 4;
				virtualCoin = 1;
			} else if ("10009".equals(iapId)) {// 2元购买1游戏币
				chargePreMoney = 2;
				virtualCoin = 1;
			} else if ("10010".equals(iapId)) {// 1元购买1游戏币
				chargePreMoney = 1;
				virtualCoin = 1;
			} else if ("10011".equals(iapId)) {// 6  购买240
				chargePreMoney = 6;
				virtualCoin = 240;
			} else if ("10012".equals(iapId)) {// 0.1 买3
				chargePreMoney = 0.1;
				virtualCoin = 3;
			} else if ("10013".equals(iapId)) {// 12 买204
				chargePreMoney = 12;
				virtualCoin = 204;
			} else if ("10014".equals(iapId)) {// 30 买310
				chargePreMoney = 30;
				virtualCoin = 310;
			} else if ("10015".equals(iapId)) {// 30 买524
				chargePreMoney = 30;
				virtualCoin = 524;
			} else if ("10016".equals(iapId)) {// 12 买1
				chargePreMoney = 12;
				virtualCoin = 1;
			} else if ("10017".equals(iapId)) {// 不上报
				// Id 10017 returns here, so it is never reported, even though it has a pay code
				// and a price in the maps.
				return;
			} else if ("10018".equals(iapId)) {// 12 买1
				chargePreMoney = 12;
				virtualCoin = 1;
			} else if ("10019".equals(iapId)) {// 30 买1
				chargePreMoney = 30;
				virtualCoin = 1;
			} else {
				// Unknown ids end here without a report, and so does a null id, because calling
				// equals on the string literal does not throw.
				return;
			}
			// Reports the matched price in CNY with its coin count; for "10003" the values are
			// 20.0 and 220.0.
			TDGAVirtualCurrency.onChargeRequest(orderId,iapId,chargePreMoney,"CNY",virtualCoin,"qualatec sdk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
