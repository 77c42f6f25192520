/*
 * Each test launches the game screen with AppStartTest.launch, clears the log, then feeds event
 * strings to onJniCall and checks the logged SDK and native calls. Events that act post work to
 * the main looper, so call() idles it before assertions; reward and remove-ads results reach
 * native-lib only on later OnTick calls.
 */
package com.talretix.unitybridge;

import static com.talretix.unitybridge.AppStartTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The game's events and calls, on the game screen as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<? extends Activity> controller;
    private MainActivity activity;

    @Before
    public void startGameScreen() throws Exception {
        controller = AppStartTest.launch();
        activity = (MainActivity) controller.get();
        // Cleared so each test sees only its own lines, not the startup sequence.
        ShadowLog.clear();
    }

    /** The game's call, then the main looper runs what it posted. */
    private void call(String event) {
        activity.onJniCall(event);
        // Without idle() the posted work has not run yet, as the reward test shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoPaysOnceOnTheNextCall() {
        // No idle here: an empty Ads log proves the video request is posted, not run inside
        // onJniCall.
        activity.onJniCall("reward_event");
        assertEquals(List.of(), log("Ads"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Ads showRewardVideo true"), log("Ads"));
        assertEquals(List.of(), log("native-lib"));
        // Two ticks but one rewardAdsCallback: a paid reward is cleared, not repeated per tick.
        call("OnTick");
        call("OnTick");
        assertEquals(List.of("native-lib rewardAdsCallback"), log("native-lib"));
    }

    @Test
    public void noRewardWhenTheVideoDidNotShow() {
        // Destroying runs Ads.onDestroy, which drops the activity Ads.init kept, so
        // showRewardVideo returns false and nothing is paid.
        controller.pause().stop().destroy();
        call("reward_event");
        call("OnTick");
        assertTrue(log("Ads").contains("Ads showRewardVideo false"));
        assertEquals(List.of(), log("native-lib"));
    }

    @Test
    public void interstitialsByEvent() {
        // interaction_event maps to interLevel; the two video events and native_event all map to
        // interGame.
        for (String event : new String[] {"interaction_event", "video_event1", "video_event2", "native_event"}) {
            call(event);
        }
        assertEquals(List.of("Ads showInterstitial interLevel", "Ads showInterstitial interGame",
                "Ads showInterstitial interGame", "Ads showInterstitial interGame"), log("Ads"));
    }

    @Test
    public void privacyEventShowsTheDialog() {
        call("privacy_event");
        assertEquals(List.of("JYSDK showPrivacyDialog"), log("JYSDK"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void removeAdsIsDeliveredOnceOnTheNextCall() {
        call("pay_event");
        call("OnTick");
        call("OnTick");
        assertEquals(List.of("native-lib removeAdssucceed"), log("native-lib"));
        // AddPayButton queues the same delivery again, so two more ticks add exactly one line.
        activity.AddPayButton();
        call("OnTick");
        call("OnTick");
        assertEquals(List.of("native-lib removeAdssucceed", "native-lib removeAdssucceed"), log("native-lib"));
    }

    @Test
    public void ticksPostNothingAndUnknownEventsAreOnlyLogged() {
        activity.onJniCall("OnTick");
        // Checked before any idle: an idle looper means OnTick posted nothing.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        call("anything else");
        // An unrecognised event is only logged, with a callJava: prefix, and reaches neither SDK.
        assertEquals(List.of("crazyMainActivity callJava: anything else"), log("crazyMainActivity"));
        assertEquals(List.of(), log("Ads", "JYSDK"));
    }

    @Test
    public void lifecycleReachesTheSdks() {
        // Each lifecycle step calls Ads before JYSDK; stop logs nothing under these tags, and the
        // startup resume was cleared in @Before.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("Ads onPause", "JYSDK onPause", "Ads onResume", "JYSDK onResume", "Ads onPause",
                "JYSDK onPause", "Ads onDestroy", "JYSDK onDestroy"), log("Ads", "JYSDK"));
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void backKeyExitsTheGameOtherKeysGoToTheActivity() {
        // A null KeyEvent suffices; keys other than back return false and leave the activity
        // running.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, null));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameCallsOnlyLogAndSetTheirFlag() {
        // Cleared first so the effect of setKeyEnable can be seen.
        activity.keyEnabled = false;
        MainActivity.ShowSplash();
        MainActivity.preloadAd(activity);
        activity.init();
        activity.applicationExit();
        activity.onBackPressed();
        activity.setKeyEnable();
        assertTrue(activity.keyEnabled);
        // applicationExit and onBackPressed only log; neither finishes the activity, unlike the
        // back key.
        assertFalse(activity.isFinishing());
        assertEquals(List.of("crazyMainActivity ShowSplash", "crazyMainActivity preloadAd", "crazyMainActivity init",
                "crazyMainActivity applicationExit", "crazyMainActivity onBackPressed"), log("crazyMainActivity"));
    }
}
