/*
 * Startup task that shows the debug launcher only when the app config reports debug mode.
 * Otherwise it finishes immediately; in debug mode EnvTipCallback finishes it once the dialog
 * appears.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.debug.launcher.DebugActivityLauncher;

import com.ss.union.game.sdk.common.util.InitTask;

public class EnvTipInit extends InitTask {
    @Override
    public void run() {
        if (!ConfigManager.AppConfig.isDebug()) {
            finish();
        } else {
            DebugActivityLauncher.show(new EnvTipCallback(this));
        }
    }

    @Override
    public String toString() {
        return "EnvTipInit";
    }
}
