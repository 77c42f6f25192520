/*
 * Stand-in for the Unity engine's activity: a plain Activity with no player.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here, unlike Unity's, which creates and shows its player view.
 */
public class UnityPlayerActivity extends Activity {
}
