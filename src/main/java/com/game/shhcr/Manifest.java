/*
 * Exposes one custom permission name as a compile-time constant that other code can reference.
 */
package com.game.shhcr;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.game.hcrkdyx.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
