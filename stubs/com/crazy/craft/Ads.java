/*
 * Stand-in for the ad SDK: logs each call and shows no ad. A reward video "plays" at once
 * while init has given it an activity.
 */
package com.crazy.craft;

import android.app.Activity;
import android.util.Log;

import com.jygame.sdk.JYSDK;

public class Ads {
    private static final String TAG = "Ads";
    public static final JYSDK.SDKListener mSDKListener = new JYSDK.SDKListener() {
    };
    private static Activity activity;

    public static void init(Activity activity) {
        Log.d(TAG, "init");
        Ads.activity = activity;
    }

    public static boolean showRewardVideo() {
        Log.d(TAG, "showRewardVideo " + (activity != null));
        return activity != null;
    }

    public static void showInterstitial(String name) {
        Log.d(TAG, "showInterstitial " + name);
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
        activity = null;
    }

    public static void exitGame() {
        Log.d(TAG, "exitGame");
        if (activity != null) {
            activity.finish();
        }
    }
}
