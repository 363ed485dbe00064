/*
 * The debug and info forms all pass through a gate on the static debug flag, while error and
 * println always write. Each tag gets prefix in front of it when prefix is set.
 */
package com.ss.union.game.sdk.common.util.log;

import android.util.Log;

/**
 * The SDK's logcat output: debug logs only while {@link #debug} is on, errors always.
 */
public class LogUtil {
    private static final String TAG = "LGSDK";
    public static boolean debug;
    public static String prefix = "";

    private static String tag(String tag) {
        // A null or empty prefix leaves the tag as it is; prefix "a" with tag "b" gives "a-b".
        return prefix == null || prefix.isEmpty() ? tag : prefix + "-" + tag;
    }

    public static void log(String tag, String message) {
        if (debug) {
            // String.valueOf turns a null message into the text "null", so the log call always
            // gets a non-null string.
            Log.d(tag(tag), String.valueOf(message));
        }
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logWithTag(String tag, String message) {
        log(tag, message);
    }

    public static void print(String tag, String message) {
        log(tag, message);
    }

    public static void logFormat(String tag, String format, Object... args) {
        // Checks debug before formatting, so no string is built while logging is off.
        if (debug) {
            log(tag, String.format(format, args));
        }
    }

    public static void i(String tag, String message) {
        if (debug) {
            Log.i(tag(tag), String.valueOf(message));
        }
    }

    public static void error(String message) {
        Log.e(tag(TAG), String.valueOf(message));
    }

    public static void println(int priority, String tag, String message, Throwable tr) {
        Log.println(priority, tag(tag), message + '\n' + Log.getStackTraceString(tr));
    }
}
