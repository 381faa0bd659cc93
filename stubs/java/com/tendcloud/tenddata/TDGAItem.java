// Stand-in for TalkingData's item purchase reports: logs them.
package com.tendcloud.tenddata;

public class TDGAItem {
	public static void onPurchase(String item, int number, double price) {
		TalkingDataGA.log("item purchase " + item + " " + number + " " + price);
	}
}
