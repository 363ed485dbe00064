/*
 * Named stopwatches kept in a static map. getInstance returns the single tracker for a name,
 * creating it on first use. start records the current time, logElapsed logs the milliseconds since
 * then under the tracker's name, and finish also removes the tracker from the map.
 */
package com.ss.union.game.sdk.core.splash.support;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.splash.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class TimeTracker {
    private long startTime = -1;
    private String name;
    private static Map<String, TimeTracker> instances = new HashMap<>();
    private static final String DEFAULT_NAME = "开屏特效";

    public TimeTracker(String name) {
        this.name = name;
    }

    public static TimeTracker getDefault() {
        return getInstance(DEFAULT_NAME);
    }

    public static TimeTracker getInstance(String name) {
        // A null or empty name is replaced with a timestamp name, so such calls share a tracker
        // only within the same millisecond.
        name = TextUtils.isEmpty(name) ? "TC" + System.currentTimeMillis() : name;
        return lookupInstance(name);
    }

    private static TimeTracker lookupInstance(String name) {
        if (!instances.containsKey(name)) {
            instances.put(name, new TimeTracker(name));
        }
        return instances.get(name);
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void logElapsed(String reason) {
        // Without an earlier start, startTime is still -1, so elapsed comes out as the current
        // time plus one.
        long elapsed = System.currentTimeMillis() - startTime;
        Logger.logDebug(name, reason + "耗时毫秒：" + elapsed);
    }

    public void finish(String reason) {
        logElapsed(reason);
        instances.remove(name);
    }

}
