/*
 * Hosts the native game library and links it to an offline payment SDK and TalkingData analytics.
 * onCreate starts SDK initialisation, whose callback starts the SDK login. It also sets up the
 * analytics account, builds a version string and shows a splash overlay that HideSplash removes
 * later. The static methods reach the running activity through the shared mContext field, so they
 * depend on onCreate having run. Payment and real-name results go back to native code by queueing
 * calls to the getPayInfo and getRealNameCallBack native methods on the Cocos2dxGLSurfaceView
 * event queue.
 */
package com.obvilor.towerdwellersgold;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.paplsjfuid.mzw.R;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Calendar;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Extends BaseGameActivity, which supplies beginUserInitiatedSignIn and isSignedIn used further
 * down.
 */
public class TowerDwellers extends BaseGameActivity {
    /**
     * Hides the splash overlay about 1500 ms after the call, not at once, so the overlay stays up
     * while the game view starts.
     */
    public void HideSplash() {
        Log.d(ACTIVITY_TAG, "HideSplash");
        try {
            // Posting to the main looper keeps the view change on the UI thread, whichever thread
            // calls HideSplash.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new Runnable() {
                public void run() {
                    Log.d(ACTIVITY_TAG, "HideSplash run");
                    // The null check and the clearing of view and animationDrawable make later
                    // runs do nothing, so a repeated HideSplash call is harmless.
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        view = null;
                        animationDrawable = null;
                    }
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the SDK login on the UI thread and sends its parsed result code to the login success or
     * failure handler.
     */
    public void CallSDKLogin() {
        System.out.println("CallSDKLogin android");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TwOfflineSDK.login(mContext, new TwOfflineCallback() {

                    @Override
                    public void onResponse(int eventCode, String result) {
                        System.out.println("login onResponse result is " + result);
                        LoginResultBean loginResultBean = (LoginResultBean) Tools.ToObject(result, LoginResultBean.class);
                        // Codes 3000 and 3006 go to OnLoginSuccess; 3001, 3002 and any other code
                        // go to OnLoginFailed.
                        switch (loginResultBean.code) {
                            case 3000:
                                OnLoginSuccess();
                                break;
                            case 3001:
                                OnLoginFailed();
                                break;
                            case 3002:
                                OnLoginFailed();
                                break;
                            case 3006:
                                OnLoginSuccess();
                                break;
                            default:
                                OnLoginFailed();
                                break;
                        }
                    }
                });

            }
        });

    }

    private void OnLoginSuccess() {

    }

    /**
     * Shows a modal alert whose only button ends the process, so after a failed login the player
     * can only quit.
     */
    private void OnLoginFailed() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("登录失败，请检查网络设置和重新启动游戏!")
                .setPositiveButton("退出程序", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        System.exit(0);
                        mContext.finish();
                    }
                }).show();
    }

    /**
     * Sets up the immersive window, SDK init, the analytics account, the version string and the
     * splash overlay, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();

        // Assigning with = drops any flags already in systemUiVisibility; the next line then adds
        // immersive mode to hide-navigation.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        params.systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        win.setAttributes(params);
        try {
            // On result code 4000 the init callback chains straight into CallSDKLogin; on 4001 it
            // only shows a toast, and other codes are ignored.
            TwOfflineSDK.init(TowerDwellers.this, appid, new TwOfflineCallback() {

                @Override
                public void onResponse(int eventCode, String result) {
                    System.out.println("onResponse result is " + result);
                    InitResultBean initResultBean = (InitResultBean) Tools.ToObject(result, InitResultBean.class);
                    switch (initResultBean.code) {
                        case 4000:
                            CallSDKLogin();
                            break;
                        case 4001:
                            Toast.makeText(TowerDwellers.this, "Init game failed ", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Uses the device id as the analytics account, with the stored user id as its name and
            // the stored level as its level; any failure here is logged and startup continues.
            account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
            account.setAccountName(HttpUtil.getUserId(this));
            account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
            account.setLevel(HttpUtil.getUserLevel(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the static activity reference that every static method below dereferences.
        mContext = this;
        applicationVersion = "";
        try {

            // Builds a string such as "1.2 5" from versionName "1.2" and versionCode 5; if the
            // lookup fails, applicationVersion stays empty and versionCode keeps its old value.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
            applicationVersion += pInfo.versionName + " " + versionCode;
            Log.d(TAG, applicationVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Log.d(ACTIVITY_TAG, "Screen Width:" + dm.widthPixels + ";Screen Height:" + dm.heightPixels);
        LayoutInflater flater = LayoutInflater.from(this);
        // Looks up the splash layout by name at run time rather than through a generated R
        // constant.
        int layoutID = this.getResources().getIdentifier("activity_splash", "layout", this.getPackageName());
        view = flater.inflate(layoutID, null);
        // addContentView stacks the full-screen splash over the existing content instead of
        // replacing it.
        this.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        HideSplash();

    }

    /**
     * Log tag used by most log calls in this class.
     */
    private static final String ACTIVITY_TAG = "com.qualatec.rtbk.cn";

    static {
        // Loads the native "game" library when the class is loaded, so the native methods declared
        // below can be bound.
        System.loadLibrary("game");
    }

    private ImageView bgView = null;
    /**
     * The splash overlay; it is non-null only until HideSplash's delayed task runs.
     */
    private View view = null;
    AnimationDrawable animationDrawable = null;
    /**
     * Static reference to the live activity, shared by the static methods.
     */
    static TowerDwellers mContext = null;
    public static TDGAAccount account = null;
    private static final String appid = "216";

    private static final String TAG = TowerDwellers.class.getSimpleName();

    /**
     * Minimum gap in milliseconds between accepted AsynPay calls.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * Time of the last accepted AsynPay call; zero until the first one.
     */
    private static long lastClickTime = 0;

    private static String providerID = "";

    public static String g_identifier = "";

    /**
     * Purchase result handed to getPayInfo: 0 after result code 9999 and -1 after any other code
     * or an exception.
     */
    public static int payinfo = 0;

    public static String applicationVersion;
    public static int versionCode;

    private static final String stwPayObject = "twPayManager";

    /**
     * Debounces purchase requests: after an accepted call at 10000 ms, a call at 11500 ms (gap
     * 1500) is dropped and one at 12001 ms (gap 2001) goes through.
     */
    public static void AsynPay(String productName) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Ignore repeated purchase requests within the click delay
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            mContext.BuyProduct(productName);
        }
    }

    /**
     * Saves the product id, resets payinfo to 0 and runs payInfo on the UI thread; the log line
     * below runs before that payment flow starts.
     */
    public void BuyProduct(final String sProviderID) {
        providerID = sProviderID;
        payinfo = 0;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // payInfo reads the static g_identifier rather than taking a parameter, so it
                    // has to be set first.
                    TowerDwellers.g_identifier = sProviderID;
                    payInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e(ACTIVITY_TAG, "准备进行支付调用...");
    }

    /**
     * Runs one purchase for g_identifier: it makes an order number, maps the id to a pay code,
     * records the request, calls the SDK and sends the result to native code.
     */
    private void payInfo() {
        // An empty identifier only logs; no payment starts and getPayInfo is not called.
        if ("".equals(g_identifier)) {
            Log.i("marmalade", "HelloNative---java====>c++没有传递支付的g_identifier");
        } else {
            // Keeps the first 17 characters of a random UUID, i.e. 8 hex digits, a dash, 4 hex
            // digits, a dash and 3 more hex digits.
            final String orderNumber = UUID.randomUUID().toString().substring(0, 17);
            String payCode = "";
            try {
                // If Charge throws, payCode stays empty and the SDK pay call still runs with the
                // empty code.
                payCode = Charge.getPayCode(g_identifier);
                Charge.saveUserMoneyBehaviorRequest(orderNumber, g_identifier);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("marmalade", "HelloNative---java===txh====>1!!! orderNumber=" + orderNumber + ";payCode=" + payCode + "g_identifier=" + g_identifier);
            try {
                TwOfflineCallback callback = new TwOfflineCallback() {

                    @Override
                    public void onResponse(int eventCode, String result) {
                        try {
                            // Parsing and dispatch sit in one try block, so a parse failure also
                            // ends up as payinfo -1.
                            PayResultBean payResultBean = (PayResultBean) Tools.ToObject(result, PayResultBean.class);
                            Log.e("marmalade", "HelloNative---java===txh====>1!!! eventCode=" + eventCode + ";msg=" + payResultBean.msg + ";code=" + payResultBean.code);
                            // Only code 9999 counts as success and reports the order as a charge
                            // to TalkingData; codes 1000, 2000 and all others set -1.
                            switch (payResultBean.code) {
                                case 9999:
                                    payinfo = 0;
                                    try {
                                        TDGAVirtualCurrency.onChargeSuccess(orderNumber);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                case 1000:
                                    Log.i("marmalade", "FAILURE HelloNative---java===txh====>1!!!");
                                    payinfo = -1;
                                    break;
                                case 2000:
                                    payinfo = -1;
                                    break;
                                default:
                                    payinfo = -1;
                                    break;
                            }
                        } catch (Exception e) {
                            Log.e("marmalade", "payInfo---sdk 内部异常");
                            payinfo = -1;
                        }

                        // Hops to the UI thread, then queues the native callback on the GL
                        // surface's event queue, so getPayInfo runs on the renderer thread;
                        // payinfo is read only when that queued task runs.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Cocos2dxGLSurfaceView.getInstance().queueEvent(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    Log.i("bug1", "getPayInfo  payinfo=" + payinfo);
                                                    getPayInfo(payinfo);
                                                    Log.i("bug1", "if come here");
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                };
                TwOfflineSDK.pay(payCode, orderNumber, mContext, callback);
            } catch (Exception e) {
                Log.e("marmalade", "payInfo---sdk 内部崩溃");
                e.printStackTrace();
                payinfo = -1;
            }

        }
    }

    public static void loginfo(String info) {
        Log.e(ACTIVITY_TAG, "==========>" + info);
    }

    /**
     * True only when the package name equals the one literal checked here.
     */
    public static boolean isTelecom() {
        String packageName = mContext.getPackageName();
        return "com.qualatec.swzt.egame".equals(packageName);
    }

    /**
     * The listed package always counts as verified; any other package uses the flag stored by
     * HttpUtil, which showRealNameDialog sets on submit.
     */
    public static boolean isRealNameJni() {
        String packageName = mContext.getPackageName();
        if ("com.qualatec.swzt.nearme.gamecenter".equals(packageName)) {
            return true;
        } else {
            return HttpUtil.getUserRealName(mContext);
        }
    }

    /**
     * Moves showRealNameDialog onto the UI thread, since it builds and shows views.
     */
    public static void showRealNameDialogJni() {
        try {
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        showRealNameDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getJniMobileType() {
        return "02";
    }

    /**
     * Delegates to CallAppExit on the shared activity.
     */
    public static void showExitDialogJNI() {
        mContext.CallAppExit();
    }

    /**
     * Asks the SDK to tear down on the UI thread; only result code 5000 ends the process, and any
     * other code leaves the game running.
     */
    public void CallAppExit() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TwOfflineSDK.destory(TowerDwellers.this, new TwOfflineCallback() {

                    @Override
                    public void onResponse(int eventCode, String result) {
                        System.out.println("CallAppExit onResponse result is " + result);
                        ExitResultBean exitResultBean = (ExitResultBean) Tools.ToObject(result, ExitResultBean.class);
                        switch (exitResultBean.code) {
                            case 5000:
                                System.exit(0);
                                TowerDwellers.this.finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the message into a final local so the UI-thread runnable can use it.
     */
    public static void showMyToast(String msg) {
        final String info = msg;
        Log.e(ACTIVITY_TAG, "showToast...");
        Log.e(ACTIVITY_TAG, "showToast...info=" + info);
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the string built in onCreate, or null if onCreate has not run yet.
     */
    public static String getVersion() {
        return applicationVersion;
    }

    /**
     * Starts the sign-in from BaseGameActivity on the UI thread.
     */
    public static void gameServicesSignIn() {
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                mContext.beginUserInitiatedSignIn();
            }
        });
    }

    public static void updateTopScoreLeaderboard(final int score) {
    }

    public static void postAchievement(final String achievementId,
                                       final int percentage) {
    }

    public static void updateAchievement(final String id, final int percentage) {
    }

    public static void showLeaderboards() {
    }

    public static void showAchievements() {
    }

    public static boolean isSignedInS() {
        return mContext.isSignedIn();
    }

    /**
     * Implemented in the native game library; payInfo calls it on the GL thread with the value of
     * payinfo.
     */
    public native static void getPayInfo(int payInfo);

    public static int getVersionCode() {
        return versionCode;
    }

    /**
     * Sets the analytics account again from the device id before forwarding resume to the SDK and
     * TalkingData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
            TwOfflineSDK.onResume(this);
            TalkingDataGA.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TwOfflineSDK.onPause(this);
        TalkingDataGA.onPause(this);
    }

    /**
     * Forwards stop to the SDK before calling super, and logs any SDK exception without
     * rethrowing.
     */
    @Override
    protected void onStop() {
        try {
            TwOfflineSDK.onStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Resets the account level from the stored value, so level changes saved by jniUserBehavior
     * carry over after a restart.
     */
    @Override
    protected void onRestart() {
        try {
            account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
            account.setLevel(HttpUtil.getUserLevel(this));
            TwOfflineSDK.onRestart(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        TwOfflineSDK.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        TwOfflineSDK.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        TwOfflineSDK.onStart(this);
        super.onStart();
    }

    /**
     * Shows a non-cancellable form; submitting it with both fields non-empty after trimming stores
     * the real-name flag and notifies native code with 1.
     */
    public static void showRealNameDialog() {
        final View layout = mContext.getLayoutInflater().inflate(R.layout.login_dialog,
                null);
        final Dialog dialog = new Dialog(mContext,
                R.style.AsyncTaskDialog);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 去边框
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Touching outside does not close the dialog; only the close button or a valid submit
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ImageView cancelButton = layout.findViewById(R.id.login_close_button);
        cancelButton.setEnabled(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 登录
        Button loginButton = layout.findViewById(R.id.login_btn_login);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText account = layout
                        .findViewById(R.id.login_account);
                String straccount = account.getText().toString().trim();

                EditText password = layout
                        .findViewById(R.id.login_password);
                String strpassword = password.getText().toString().trim();
                // An empty account or an empty password shows the same toast and leaves the dialog
                // open.
                if ("".equals(straccount)) {
                    Toast.makeText(mContext, "请填写全部内容在进行验证 ",
                            Toast.LENGTH_LONG).show();
                    return;
                } else if ("".equals(strpassword)) {
                    Toast.makeText(mContext, "请填写全部内容在进行验证 ",
                            Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Toast.makeText(mContext, "实名认证完成 ", Toast.LENGTH_LONG).show();
                    // Only the fields being non-empty are checked before the flag is stored, so
                    // isRealNameJni then returns true.
                    HttpUtil.setUserRealName(mContext, true);

                    try {
                        // Queued on the GL thread so getRealNameCallBack runs there, like
                        // getPayInfo.
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i("bug1", "getRealNameCallBack");
                                        getRealNameCallBack(1);
                                        Log.i("bug1", "if come here");
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Implemented in the native game library; the dialog above calls it with 1.
     */
    public native static void getRealNameCallBack(int realNameResult);

    /**
     * On the UI thread, saves the level and sends one TalkingData event chosen by moduleId; an
     * unknown moduleId only saves the level and refreshes the account.
     */
    public static void jniUserBehavior(final String moduleId, final String levelid, final String parm1, final String parm2) {
        Log.d("Main", "用户行为分析: moduleId: " + moduleId + "; levelid: " + levelid + "; param1:" + parm1 + "; param2=" + parm2);
        // Reports level progress and item purchases to TalkingData
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Removes spaces before use, e.g. param1 "a b" with moduleId "hero_upgrade"
                    // gives the item name "hero_upgradeab".
                    String param1 = parm1.replaceAll(" ", "");
                    String param2 = parm2.replaceAll(" ", "");
                    // A non-numeric levelid throws here, so nothing is saved or reported; the
                    // catch below only logs it.
                    int level = Integer.parseInt(levelid);
                    HttpUtil.setUserLevel(mContext, level);
                    if ("guanka_begin".equals(moduleId)) {
                        TDGAMission.onBegin(levelid);
                    } else if ("guanka_win".equals(moduleId)) {
                        TDGAMission.onCompleted(levelid);
                    } else if ("guanka_lose".equals(moduleId)) {
                        TDGAMission.onFailed(levelid, "失败");
                    } else if ("hero_upgrade".equals(moduleId)) {
                        // In the item branches param2 is the price, e.g. "50" reports one item
                        // bought for 50.
                        int gold = Integer.parseInt(param2);
                        TDGAItem.onPurchase("hero_upgrade" + param1, 1, gold);
                    } else if ("prop_use".equals(moduleId)) {
                        int gold = Integer.parseInt(param2);
                        TDGAItem.onPurchase("prop_use" + param1, 1, gold);
                    } else if ("shop_daojv".equals(moduleId)) {
                        int gold = Integer.parseInt(param2);
                        TDGAItem.onPurchase("shop_daojv" + param1, 1, gold);
                    } else if ("shop_baoxiang".equals(moduleId)) {
                        int gold = Integer.parseInt(param2);
                        TDGAItem.onPurchase("shop_baoxiang" + param1, 1, gold);
                    }
                    // Sets the analytics account from the device id and gives it the level just
                    // parsed.
                    account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(mContext));
                    account.setLevel(level);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
