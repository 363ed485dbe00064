/*
 * Thin wrapper over LogUtil.log. The one-argument methods pass the message through unchanged. The
 * two-argument methods add the tag as a prefix, joined with " : " for info and ":" for debug.
 */
package com.ss.union.game.sdk.core.splash.log;

import com.ss.union.game.sdk.common.util.log.LogUtil;

public class Logger {

    private static final String TAG = "开屏特效";

    public static void logInfo(String message) {
        LogUtil.log(message);
    }

    public static void logDebug(String message) {
        LogUtil.log(message);
    }

    public static void logInfo(String tag, String message) {
        LogUtil.log(tag + " : " + message);
    }

    public static void logDebug(String tag, String message) {
        LogUtil.log(tag + ":" + message);
    }
}
