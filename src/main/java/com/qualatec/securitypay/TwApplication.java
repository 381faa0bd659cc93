/*
 * Launches the shared offline SDK instance with this Application as soon as the process starts.
 */
package com.qualatec.securitypay;

import android.app.Application;

import com.qualatec.twOfflineSdk.tools.SDKConfig;

public class TwApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		SDKConfig.getTwOfflineSDKInstance(this).launch(this);
	}
}
