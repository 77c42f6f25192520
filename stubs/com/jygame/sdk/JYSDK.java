/*
 * Stand-in for the channel SDK: logs each call; the privacy policy is a plain dialog.
 */
package com.jygame.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;

/**
 * Other methods only log and ignore their arguments; the privacy dialog has a title and a
 * dismissing OK button.
 */
public class JYSDK {
    private static final String TAG = "JYSDK";

    public interface SDKListener {
    }

    public static void onAppCreate(Application application, SDKListener listener) {
        Log.d(TAG, "onAppCreate");
    }

    public static void setIsShowFloatView(boolean show) {
        Log.d(TAG, "setIsShowFloatView " + show);
    }

    public static void onActivityCreate(Activity activity) {
        Log.d(TAG, "onActivityCreate");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void showPrivacyDialog(Activity activity) {
        Log.d(TAG, "showPrivacyDialog");
        new AlertDialog.Builder(activity).setTitle("Privacy policy")
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
