/*
 * Prepares the app process before any activity starts. attachBaseContext stores the base context
 * and installs extra dex content from a bundled config path. onCreate then records the singleton,
 * loads the native library and runs its two native initializers, and starts JYSDK with the ad
 * listener. On Android P and later, processes other than the main one give WebView its own data
 * directory.
 */
package com.ss.fire;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex2.MultiDex;
import android.webkit.WebView;

import com.crazy.craft.Ads;
import com.jygame.sdk.JYSDK;

public class SmoSdkApplication extends Application {

    /**
     * Set in attachBaseContext, so it is null until the framework attaches this application.
     */
    private static Context mContext;
    private static SmoSdkApplication mInstance;

    public static Context getContext(){
        return mContext;
    }
    public static SmoSdkApplication getInstance(){
        return mInstance;
    }

    private native void   initApp(Application application);

    private native void   initDex(Context mContext);

    /**
     * The library must be loaded before either native method runs, and initDex runs before
     * initApp. mContext is already set here because attachBaseContext always precedes onCreate.
     */
    public void initGame() {
        System.loadLibrary("native-lib");
        initDex(mContext);
        initApp(this);
    }

    @Override
    public void attachBaseContext(Context mContext) {
        super.attachBaseContext(mContext);
        SmoSdkApplication.mContext = mContext;
        MultiDex.install2( this,new String[]{"bin/Data/data.config"});
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        initGame();


        JYSDK.onAppCreate(this, Ads.mSDKListener);


        // Give WebView a separate data directory in secondary processes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // Only the main process, whose name equals the package name, keeps the default
            // directory, because Android P and later forbid several processes from sharing one
            // WebView data directory.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

    }
    /**
     * Scans the running processes for the entry whose pid matches this process. Returns null when
     * the context is null or no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
