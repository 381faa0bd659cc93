/*
 * Returns one shared MobileMarketManager, created on the first call; later calls get the same
 * instance whatever context they pass.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;

import com.qualatec.twOfflineSdk.MobileMarketManager;

public class SDKConfig {
	private static MobileMarketManager instance;

	public static MobileMarketManager getTwOfflineSDKInstance(Context context) {
		if (instance == null) {
			instance = new MobileMarketManager();
		}
		return instance;
	}
}
