/*
 * Calls that the game makes on its Android host: generic requests, one-off and timed event
 * records, leaderboard and achievement submits, purchase starts and interstitial ads.
 * GameActivity's game object implements it and is stored in JniProxy.sListener.
 */
package com.welsatec.util;

public interface OnJniListener
{
	boolean onGameRequest(int eventType);

	void onEventRecord(String eventName);

	void onEventRecord(String eventName, String name);

	void onEventRecordBegin(String eventName);

	void onEventRecordEnd(String eventName);

	void onSubmitLeaderBoard(String boardName, int score);

	void onSubmitAchievement(String achievementName, float percent);

	void onStartIap(int iapName);

	void onInterstitialAd();
}
