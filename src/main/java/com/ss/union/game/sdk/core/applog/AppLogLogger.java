/*
 * Adapts AppLog's ILogger to SdkLogger, so AppLog's own diagnostics land in the SDK log tag.
 */
package com.ss.union.game.sdk.core.applog;

import android.util.Log;

import com.bytedance.applog.ILogger;
import com.ss.union.game.sdk.core.applog.log.SdkLogger;

class AppLogLogger implements ILogger {
    final AppLogManager manager;

    AppLogLogger(AppLogManager manager) {
        this.manager = manager;
    }

    @Override
    public void log(String msg, Throwable throwable) {
        // The message and the stack trace text are joined into one log line.
        SdkLogger.log("msg" + msg
                + " "
                + "throwable" + "：" + Log.getStackTraceString(throwable));
    }
}
