/*
 * Routes log messages to LogUtil.log, each method under its own fixed module tag.
 */
package com.ss.union.game.sdk.core.base.utils;

import com.ss.union.game.sdk.common.util.log.LogUtil;

public class LogCoreUtils {
    public static void logInit(String msg) {
        LogUtil.log("LG_Init（初始化模块）", msg);
    }

    public static void logAutomaticDetection(String msg) {
        LogUtil.log("LG_AutomaticDetection（自动检测）", msg);
    }
}
