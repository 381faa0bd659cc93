// Stand-in for TalkingData's charge reports: logs them.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double amount, String currency, double virtualAmount, String payment) {
		TalkingDataGA.log("charge request " + orderId + " " + iapId + " " + amount + " " + currency + " " + virtualAmount + " " + payment);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.log("charge success " + orderId);
	}
}
