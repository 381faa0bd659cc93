/*
 * Drives purchases through CK's payment plugin and receives the SDK's callbacks. mInit records
 * whether init has succeeded, and mIapName holds the one purchase in progress, with 0 meaning
 * none. StartIap starts no new purchase while one is pending, and when init has not completed it
 * calls g.f with the id and resets it. onPayResult and the code-11 branch of onResult end the
 * pending purchase, reset mIapName to 0 and close the activity's progress dialog. The static
 * tables map item ids 1 to 13 and 50 to names and prices.
 */
package com.welsatec.isp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ck.sdk.ICKSDKListener;
import com.ck.sdk.InitResult;
import com.ck.sdk.LoginResult;
import com.ck.sdk.PayParams;
import com.ck.sdk.PayResult;
import com.ck.sdk.plugin.CKPay;
import com.welsatec.parkour.GameActivity;
import com.welsatec.util.g;

public class SmsIAPListener implements ICKSDKListener {

    private final String TAG = "SmsIAPListener";
    /**
     * The constructor casts its argument, so it must be a GameActivity or a ClassCastException is
     * thrown.
     */
    private GameActivity context;
	public SmsIAPListener(Context context) {
		
		this.context = (GameActivity) context;
		mInit = false;

	}
	
	/**
	 * Trace: nothing pending, id 4, init done gives product id "4", price 6, quantity 1, and the
	 * name from GetIapName as both name and description. If init has not completed, g.f gets id 4,
	 * the id is reset to 0 and a toast is shown. mContext is used only for that toast.
	 */
	public void StartIap(Context mContext, int iapName)
	{
		// While a purchase is pending, the new id is ignored; g.f receives the pending id.
		if(mIapName > 0)
		{
			g.f(mIapName, g.i(8));			
		} 
		else
		{
			mIapName = iapName;
			
			if(mInit)
			{
				PayParams params = new PayParams();

				params.setProductId(String.valueOf(mIapName));
				// iapName must be an id listed in GetIapPrice. Any other id yields "", which
				// Integer.valueOf rejects with NumberFormatException.
				params.setPrice(Integer.valueOf(GetIapPrice(mIapName)));
				params.setBuyNum(1);
				params.setProductName(GetIapName(mIapName));
				params.setProductDesc(GetIapName(mIapName));
				
				CKPay.getInstance().pay(params);
				
			} 
			else
			{
				g.f(mIapName, g.i(8));
				mIapName = 0;
				
				Toast.makeText(mContext, "初始化失败，请稍后再试。", Toast.LENGTH_LONG).show();
			}	
		}
	}
	
    @Override
    public void onInitResult(InitResult result) {

    	// Sets the flag without inspecting the result object.
    	mInit = true;
        Log.d(TAG, "Init finish & Succ ");
    }

    @Override
    public void onResult(int code, String msg) {
        // Code 2 clears mInit, so later StartIap calls take the toast branch. Code 11 ends the
        // pending purchase like onPayResult, but passes g.i(8) instead of g.i(7). Every other code
        // is only logged.
        switch (code) {
            case 2:
            	mInit = false;
            	Log.e(TAG, "SDK Init failed, msg : " + msg);
                break;
            case 5:
           	 	Log.e(TAG, "login falied code " + " " + code
           			 + "msg " + msg);              
               break;               
            case 11:               	 	
        	 		Log.e(TAG, "pay falied code " + " " + code
        			 + "msg " + msg);
        	 		
        	 		g.f(mIapName, g.i(8));
        	 		mIapName = 0;
        	 		
        	 		context.dismissProgressDialog();
        	 		
                break;
            default:
            	Log.e(TAG, "code " + " " + code
            			 + "msg " + msg);
            	break;
        }

    }


    /**
     * Returns the id as a string for listed ids and "1" for any other; for example, 50 gives "50"
     * and 14 gives "1".
     */
    private static String GetCkIapId(int iapName)
    {
    	String ckIapId;
    	switch (iapName) 
    	{
			case 1:
				ckIapId = "1";		//新手超值礼包
				break;
			case 2:
				ckIapId = "2";		//宝马战队礼包
				break;
			case 3:
				ckIapId = "3";		//冠军车队礼包
				break;
			case 4:
				ckIapId = "4";		//初级改装包
				break;
			case 5:
				ckIapId = "5";		//中级改装包
				break;
			case 6:
				ckIapId = "6";		//高级改装包
				break;
			case 7:
				ckIapId = "7";		//豪华超值包
				break;
			case 8:
				ckIapId = "8";		//水晶50
				break;
			case 9:
				ckIapId = "9";		//水晶120
				break;
			case 10:
				ckIapId = "10";		//水晶180
				break;				
			case 11:
				ckIapId = "11";		//水晶250
				break;					
			case 12:
				ckIapId = "12";		//水晶420
				break;
			case 13:
				ckIapId = "13";		//大袋金币
				break;
			case 50:
				ckIapId = "50";		//福利礼包
				break;				
			default:
				ckIapId = "1";				
				break;
		}
    	
    	return ckIapId;
    }
    
	/**
	 * Ids not listed return an empty string.
	 */
	public static String GetIapName(int nID)
	{
		
		String iapName = "";
		switch (nID) 
		{
			case 1:
				iapName = "新手超值礼包";		
				break;
			case 2:
				iapName = "宝马战队礼包";		
				break;
			case 3:
				iapName = "冠军车队礼包";		
				break;
			case 4:
				iapName = "初级改装包";		
				break;
			case 5:
				iapName = "中级改装包";		
				break;
			case 6:
				iapName = "高级改装包";		
				break;
			case 7:
				iapName = "豪华超值包";		
				break;
			case 8:
				iapName = "水晶50";		
				break;
			case 9:
				iapName = "水晶120";		
				break;			
			case 10:
				iapName = "水晶180";		
				break;				
			case 11:
				iapName = "水晶250";		
				break;					
			case 12:
				iapName = "水晶420";		
				break;
			case 13:
				iapName = "大袋金币";		
				break;	
			case 50:
				iapName = "福利礼包";		
				break;	
		}
				
		return iapName;
	}
	
	/**
	 * Uses the same ids as GetIapName; unlisted ids return an empty string.
	 */
	public static String GetIapPrice(int nID)
	{
		
		String iapPrice = "";
		
		switch (nID) 
		{
			case 1:
				iapPrice = "18";		
				break;
			case 2:
				iapPrice = "20";		
				break;
			case 3:
				iapPrice = "28";		
				break;
			case 4:
				iapPrice = "6";		
				break;
			case 5:
				iapPrice = "15";		
				break;
			case 6:
				iapPrice = "30";		
				break;
			case 7:
				iapPrice = "20";		
				break;
			case 8:
				iapPrice = "5";		
				break;
			case 9:
				iapPrice = "10";		
				break;			
			case 10:
				iapPrice = "15";		
				break;				
			case 11:
				iapPrice = "20";		
				break;					
			case 12:
				iapPrice = "30";		
				break;
			case 13:
				iapPrice = "20";		
				break;	
			case 50:
				iapPrice = "1";		
				break;				
		}
		
		return iapPrice;
	}
	
	private boolean mInit;
	/**
	 * 0 means no purchase is pending, so real item ids must be positive.
	 */
	private int mIapName = 0;

	@Override
	public void onPayResult(PayResult payResult) {
		Log.d(TAG, "SDK pay succ, msg : " + payResult);
		
		// Success path: reports the pending id, clears it so the next StartIap can proceed, then
		// closes the progress dialog.
		g.f(mIapName, g.i(7));
	 	mIapName = 0;
	 		
	 	context.dismissProgressDialog();
	}

	@Override
	public void onAuthResult(boolean success, int code, String csid, String account) {
		
	}

	@Override
	public void onLoginResult(LoginResult userInfo) {
		
	}

	@Override
	public void onSwitchAccount() {
		
	}
	
	@Override
	public void onSwitchAccount(LoginResult loginResult) {
		
	}

	@Override
	public void onLogout() {
		
	}
}
