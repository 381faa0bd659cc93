/*
 * Keeps a MobileMarketManager reference and, when a token result arrives, only logs its JSON text
 * without passing it on.
 */
package com.qualatec.twOfflineSdk;

import com.qualatec.twOfflineSdk.tools.LogUtils;

import org.json.JSONObject;

class TokenCompleteListener {

	final  MobileMarketManager manager;
	TokenCompleteListener(MobileMarketManager manager)
	{ 
		
		super(); 
		this.manager=manager;
	} 


    /**
     * result must be non-null, since toString is called on it directly.
     */
    public void onGetTokenComplete(JSONObject result) {
        String resultStr = result.toString();
        LogUtils.i("resultStr:"+resultStr);
    }
	
}
