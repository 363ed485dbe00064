/*
 * Forwards to LogUtil and fills in the shared tag for info and debug, so every call here obeys
 * LogUtil's debug flag.
 */
package com.ss.union.game.sdk.common.util.log;

/**
 * Module logs under one tag, through {@link LogUtil}.
 */
public class LogUtils {
    private static final String TAG = "LGSDK";

    public static void log(String tag, String message) {
        LogUtil.log(tag, message);
    }

    public static void info(String message) {
        LogUtil.i(TAG, message);
    }

    public static void debug(String message) {
        LogUtil.log(TAG, message);
    }
}
