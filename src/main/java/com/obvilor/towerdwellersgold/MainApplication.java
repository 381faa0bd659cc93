package com.obvilor.towerdwellersgold;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qualatec.securitypay.TwApplication;
import com.tendcloud.tenddata.TalkingDataGA;

public class MainApplication extends TwApplication {

	@Override
	public void onCreate() {
		// The parent application runs its setup before analytics starts.
		super.onCreate();
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID",getChannel());
	}
	private String getChannel() {
		String channel = "qualatec";
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo;
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			// The channel is the package name with this fixed prefix removed. A lookup failure
			// keeps "qualatec".
			channel = packInfo.packageName.replace(
					"cn.com.qualatec.angrybirdspop", "");

		} catch (Exception e) {
			// keep the default channel name
		}
		return channel;
	}
}
