/*
 * A one-method callback that delivers each event as one string.
 */
package com.talretix.unitybridge;

/**
 * What native code calls with each game event.
 */
public interface JniBridge {
    void onJniCall(String str);
}
