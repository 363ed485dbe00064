/*
 * Sets up the external CG SDK once, using identifiers taken from app-id, config and app-log
 * managers, and then attaches its lifecycle logging to an activity. Ad start and close events are
 * forwarded only after setup has succeeded.
 */
package com.ss.union.game.sdk.core.cgsdk;

import android.app.Activity;

import com.cgs.out.CGConfig;
import com.cgs.out.CGManager;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.log.LogUtil;

public class CGSDKManager {

    private static boolean initialized;

    /**
     * The flag is set only after CGManager.init returns. If anything throws, it stays false, so
     * the next call tries again.
     */
    public static void init() {
        if (initialized) {
            return;
        }
        try {
            CGConfig cgSdkConfig =
                    new CGConfig.Builder()
                            .setApplicationId(AppIdManager.apAppID())
                            .setChannel(ConfigManager.AppConfig.appChannel())
                            .setDeviceId(AppLogManager.getInstance().getDid())
                            .setInstallId(AppLogManager.getInstance().getIid())
                            .setUserId(AppLogManager.getInstance().getUserID())
                            .setRegionType(100)
                            .build();

            CGManager.init(AppContext.getContext(), cgSdkConfig);
            initialized = true;
            LogUtil.log("CGSDK init finish.");

            // If an activity is already on top it is handed over at once. Otherwise a
            // CGActivityCallback waits for the next activity creation and then removes itself.
            Activity activity = ActivityHelper.getTopActivity();
            if (activity != null) {
                CGManager.getInstance().callbacksLogger(activity);
            } else {
                ActivityHelper.registerActivityCallback(new CGActivityCallback());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing until init() has succeeded, so early ad events are dropped and not queued.
     */
    public static void loggerAdClose(long codeId) {
        if (!initialized) {
            return;
        }
        LogUtil.log("CGSDK loggerAdClose. codeId = " + codeId);
        CGManager.getInstance().loggerAdClose(codeId);
    }

    public static void loggerAdStart(long codeId, long requestId) {
        if (!initialized) {
            return;
        }
        LogUtil.log("CGSDK loggerAdStart. codeId = " + codeId);
        CGManager.getInstance().loggerAdStart(codeId, requestId);
    }

}
