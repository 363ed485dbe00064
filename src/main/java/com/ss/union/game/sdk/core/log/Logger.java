/*
 * Logging facade: log, d and debug all go to LogUtil.log under the LGSDK tag, i goes to LogUtil.i
 * with that tag, and error goes to LogUtil.error without it.
 */
package com.ss.union.game.sdk.core.log;

import com.ss.union.game.sdk.common.util.log.LogUtil;

public class Logger {
    private static final String TAG = "LGSDK";

    public static void log(String message) {
        LogUtil.log(TAG, message);
    }

    public static void d(String message) {
        LogUtil.log(TAG, message);
    }

    public static void debug(String message) {
        LogUtil.log(TAG, message);
    }

    public static void i(String message) {
        LogUtil.i(TAG, message);
    }

    public static void error(String message) {
        LogUtil.error(message);
    }
}
