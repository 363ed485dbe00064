/*
 * Sends AppLog-related messages to LogUtils under one fixed tag that starts with "Core_".
 */
package com.ss.union.game.sdk.core.applog.log;

import com.ss.union.game.sdk.common.util.log.LogUtils;

/*
针对appLog的日志封装
 */
public class SdkLogger {
    public static void log(String log) {
        LogUtils.log("Core_" + "applog 深度转化", log);
    }
}
