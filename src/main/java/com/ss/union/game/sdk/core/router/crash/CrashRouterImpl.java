/*
 * Implements the crash router by forwarding APM tags to LGSDKDevKit and exceptions to
 * CrashReporter. Crash statistics are enabled only when the catch option is on and the app is not
 * in debug.
 */
package com.ss.union.game.sdk.core.router.crash;

import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.router.service.in.ICrashRouter;
import com.ss.union.game.sdk.core.crash.CrashReporter;
import com.ss.union.game.sdk.core.option.GameOptionApplier;

public class CrashRouterImpl implements ICrashRouter {
    @Override
    public void addApmTags(String key, String value) {
        LGSDKDevKit.addApmTags(key, value);
    }

    @Override
    public boolean enableCrashStatistics() {
        // Both conditions must hold: catch enabled on a debug build gives false, and catch
        // disabled on a release build gives false too.
        return GameOptionApplier.OptionPrefs.CatchConfig.isCatchEnabled() && !ConfigManager.AppConfig.isDebug();
    }

    @Override
    public void reportException(String message, Throwable throwable) {
        CrashReporter.reportException(message, throwable);
    }
}
