// Stand-in for TalkingData's mission (level) reports: logs them.
package com.tendcloud.tenddata;

public class TDGAMission {
	public static void onBegin(String mission) {
		TalkingDataGA.log("mission begin " + mission);
	}

	public static void onCompleted(String mission) {
		TalkingDataGA.log("mission completed " + mission);
	}

	public static void onFailed(String mission, String cause) {
		TalkingDataGA.log("mission failed " + mission + " " + cause);
	}
}
