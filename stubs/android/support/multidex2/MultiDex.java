/*
 * Stand-in for the loader of the game's extra dex files: it logs each path and loads nothing.
 */
package android.support.multidex2;

import android.content.Context;
import android.util.Log;

public final class MultiDex {
    public static void install2(Context context, String[] paths) {
        for (String path : paths) {
            Log.d("MultiDex", "install2 " + path);
        }
    }
}
