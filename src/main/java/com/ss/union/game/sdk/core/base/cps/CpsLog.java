/*
 * Logging helpers for the CPS code, gated by the SDK-wide debug flag or by the LGCPS tag being
 * loggable at VERBOSE level.
 */
package com.ss.union.game.sdk.core.base.cps;

import android.util.Log;

import com.ss.union.game.sdk.common.util.log.LogUtil;

public class CpsLog {
    private static String TAG = "Core_LGCPS" ;
    private static String PREFIX = TAG + ":" ;
    /**
     * Read once at class load, so changing the tag's log level later has no effect on this
     * process.
     */
    private static boolean showLog = Log.isLoggable("LGCPS", Log.VERBOSE);


    public static void d(String title, String msg) {
        if (isShowLog()) {
            LogUtil.log(title, PREFIX + msg);
        }
    }

    public static void e(String title, String msg) {
        LogUtil.log(title, PREFIX + msg);
    }

    /**
     * Always logs; when debug logging is on it also throws, turning the error into a crash.
     */
    public static void forceE(String msg) {
        e(msg);
        if (isShowLog()) {
            throw new RuntimeException(msg);
        }
    }

    private static boolean isShowLog() {
        return LogUtil.debug || showLog;
    }

    public static void e(String msg) {
        LogUtil.log(TAG, msg);
    }

    public static void d(String title, String msg, Exception exception) {
        if (isShowLog()) {
            exception.printStackTrace();
            LogUtil.log(title, PREFIX + msg + " " + exception.getMessage());
        }
    }
    public static void d(String msg) {
        if (isShowLog()) {
            LogUtil.log(TAG, msg);
        }
    }

}
