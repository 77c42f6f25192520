/*
 * Robolectric builds the Application from the manifest before each test; launch() drives the
 * launcher activity to resumed, and log() reduces ShadowLog output to "tag message" lines for the
 * chosen tags. The startup test pins the exact order of logged SDK calls across Application and
 * activity creation. MainActivityTest reuses both helpers.
 */
package com.talretix.unitybridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.game.shhcr.Manifest;
import com.ss.fire.SmoSdkApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Plays the device: Robolectric creates the Application from the manifest, then this starts the
 * activity that the launcher intent resolves. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Follows whichever activity the manifest marks as launcher; with none,
     * getLaunchIntentForPackage returns null and the next line throws NullPointerException.
     */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible; asSubclass throws
        // ClassCastException for a class that is not an Activity.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
    }

    /** The log lines of these tags, each as "tag message". */
    static List<String> log(String... tags) {
        // Keeps the logged order and drops other tags, so unrelated logging cannot break
        // assertions; tag "Ads" with message "init" becomes "Ads init".
        return ShadowLog.getLogs().stream().filter(item -> List.of(tags).contains(item.tag))
                .map(item -> item.tag + " " + item.msg).collect(Collectors.toList());
    }

    @Test
    public void startsTheAppThenTheGameScreen() throws Exception {
        SmoSdkApplication app = (SmoSdkApplication) RuntimeEnvironment.getApplication();
        assertEquals("com.game.hcrkdyx.mi", app.getPackageName());
        assertEquals(app, SmoSdkApplication.getInstance());
        assertNotNull(SmoSdkApplication.getContext());
        // Set to MANUAL first, so the later check passes only if launching switches it to AUTO.
        UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION = MobclickAgent.PageMode.MANUAL;

        MainActivity activity = (MainActivity) launch().get();
        assertEquals(activity, MainActivity.GetInstance());
        assertEquals(MobclickAgent.PageMode.AUTO, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        // Other tags are ignored, but any missing, extra or reordered line under these four fails.
        assertEquals(List.of("MultiDex install2 bin/Data/data.config", "native-lib initDex", "native-lib initApp",
                "JYSDK onAppCreate", "native-lib registerCallBack", "Ads init", "JYSDK setIsShowFloatView false",
                "JYSDK onActivityCreate", "Ads onResume", "JYSDK onResume"),
                log("MultiDex", "native-lib", "JYSDK", "Ads"));
    }

    @Test
    public void processNameIsThatOfThisPid() {
        SmoSdkApplication app = (SmoSdkApplication) RuntimeEnvironment.getApplication();
        // A null Context yields null rather than throwing.
        assertNull(app.getProcessName((Context) null));
        // Listed first with a neighbouring pid, so a match shows the lookup goes by pid, not by
        // list position.
        RunningAppProcessInfo other = new RunningAppProcessInfo("other", Process.myPid() + 1, null);
        RunningAppProcessInfo mine = new RunningAppProcessInfo("com.game.hcrkdyx.mi:ads", Process.myPid(), null);
        ShadowActivityManager manager = shadowOf(app.getSystemService(ActivityManager.class));
        manager.setProcesses(List.of(other, mine));
        // The name carries a :ads suffix, so it comes from the process list, not from the package
        // name.
        assertEquals("com.game.hcrkdyx.mi:ads", app.getProcessName(app));
        manager.setProcesses(List.of(other));
        assertNull(app.getProcessName(app));
    }

    @Test
    public void adPermissionIsDeclaredByTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getPermissionInfo throws NameNotFoundException if nothing declares the permission;
        // packageName shows this app is the declarer.
        assertEquals(app.getPackageName(),
                app.getPackageManager().getPermissionInfo(Manifest.permission.TT_PANGOLIN, 0).packageName);
    }
}
