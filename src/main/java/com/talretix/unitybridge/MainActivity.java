/*
 * Bridges the Unity native layer and the Java ad, privacy and analytics SDKs. Native code calls
 * onJniCall with event names. Before dispatching anything, each call delivers pending results back
 * to native code through the two volatile flags. Every name except "OnTick" is posted to a
 * Handler, which runs callJava and maps the name to an Ads or JYSDK action. Lifecycle methods
 * forward pause, resume and destroy to each SDK.
 */
package com.talretix.unitybridge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.crazy.craft.Ads;
import com.jygame.sdk.JYSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity implements JniBridge {

    final static int HANDLER_MSG_CALLJAVA = 1000;
    private static final String TAG = "crazyMainActivity";
    public static MainActivity activity;
    public static String AdName = "defult";
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * callJava runs there.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                callJava((String) msg.obj);
            }
            super.handleMessage(msg);
        }

    };
    boolean keyEnabled = true;
    boolean mIsDownload = false;
    long nRewardLastTime = 0;
    long nRewardCD = 2 * 60;
    long nVideoAdLastTime = 0;
    long nVideoAdCD = 2 * 60;
    String cur_channel = "";
    /**
     * Both flags are set on the main thread and cleared on the thread calling onJniCall, so they
     * are volatile to make each write visible across threads.
     */
    volatile boolean isremoveads;
    volatile boolean isrewardadcallback;

    //JNI注册
    public native void registerCallBack(Object obj);

    //JNI退广告
    public native void removeAdssucceed();

    //JNI奖励
    public native void rewardAdsCallback();

    /**
     * Goes straight to flagging ad removal, which reaches native code on the next onJniCall.
     */
    public void AddPayButton() {
        Log.d(TAG, "AddPayButton");
        RemoveAdssucceed();

    }

    public static MainActivity GetInstance() {
        Log.d(TAG, "GetInstance");
        return activity;
    }

    public void RemoveAdssucceed() {
        Log.d(TAG, "RemoveAdssucceed");
        isremoveads = true;

    }

    public void RewardAdsCallBack() {
        Log.d(TAG, "RewardAdsCallBack");
        // The boolean returned by showRewardVideo is stored, and a true value triggers the native
        // reward callback on the next onJniCall.
        isrewardadcallback = Ads.showRewardVideo();
    }

    public static void ShowSplash() {
        Log.d(TAG, "ShowSplash");
    }

    public void applicationExit() {
        Log.d(TAG, "applicationExit");
    }

    private void callJava(String str) {

        // Ticks are already filtered in onJniCall, so this check only matters if callJava receives
        // "OnTick" some other way.
        if (str.equals("OnTick")) {

            return;
        }

        Log.d(TAG, "callJava: " + str);
        // Names that match no case are logged and ignored.
        switch (str) {
            case "reward_event":
                Log.d(TAG, "ShowRewardVideo");
                RewardAdsCallBack();
                break;

            case "interaction_event":
                Log.d(TAG, "ShowInteractionAd");
                Ads.showInterstitial("interLevel");
                break;
            case "video_event1":
                Log.d(TAG, "closeNativeAd2, ShowInteractionVideoAd");
                Ads.showInterstitial("interGame");
                break;
            case "video_event2":
                Log.d(TAG, "closeNativeAd3, ShowInteractionVideoAd");
                Ads.showInterstitial("interGame");
                break;
            case "native_event":
                Log.d(TAG, "showNative");
                Ads.showInterstitial("interGame");
                break;
            case "privacy_event":
                Log.d(TAG, "OpenPrivacyPolicy");
                // This opens the privacy dialog on the UI thread. Here that is already the current
                // thread, because callJava runs from the main-looper handler.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JYSDK.showPrivacyDialog(MainActivity.this);
                    }
                });
                break;
            case "pay_event":
                RemoveAdssucceed();
                break;

        }
    }

    public void init() {
        Log.d(TAG, "init");
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
    }

    @Override
    public void onJniCall(String str) {


        // Pending results are flushed before the tick check, so even an "OnTick" call delivers a
        // reward or ad-removal notice. That lets frequent ticks serve as the polling path back to
        // native code.
        if (isrewardadcallback == true) {
            isrewardadcallback = false;
            rewardAdsCallback();

        }
        if (isremoveads == true) {
            isremoveads = false;
            removeAdssucceed();

        }
        if (str.equals("OnTick"))
            return;

        // Hand the call over to the main thread
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = str;
        handler.sendMessage(msg);

    }

    public static void preloadAd(Context mContext) {
        Log.d(TAG, "preloadAd");

    }

    public void setKeyEnable() {
        keyEnabled = true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is handed to native code before the static instance and the SDKs are set
        // up.
        registerCallBack(this);
        activity = this;
        initUmeng();

        Ads.init(this);
        //初始化
        JYSDK.setIsShowFloatView(false);
        JYSDK.onActivityCreate(this);
    }

    private void initUmeng() {
        // Analytics is initialized before Ads and JYSDK, and page collection is set to automatic.
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Ads.onPause();
        JYSDK.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Ads.onResume();
        JYSDK.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // The SDKs are torn down before super.onDestroy, while the activity is still valid.
        Ads.onDestroy();
        JYSDK.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and turned into the ads exit flow, so onBackPressed is never
        // reached by this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Ads.exitGame();
            return true;
        }
        // HOME is also consumed. Any other key returns whatever the superclass reports.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

}
