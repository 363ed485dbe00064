package com.ss.union.game.sdk.common.util;

public class AppVisibility {
    /** True while at least one activity of the app is started (counted by {@link ActivityHelper}). */
    public static boolean isForeground() {
        // Only as current as ActivityHelper keeps its counter.
        return ActivityHelper.startedCount > 0;
    }
}
