/*
 * Startup task that picks one opening screen: the splash effect if enabled, else the health advice
 * if enabled, else none. When a screen is registered, the task waits for that screen's listener to
 * finish it. With neither screen enabled, it finishes at once.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.splash.HealthAdviceManager;
import com.ss.union.game.sdk.core.splash.SplashEffect;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.InitTask;

public class SplashInit extends InitTask {

    @Override
    public void run() {
        if (ConfigManager.AppConfig.isOpenSplashEffect()) {
            SplashEffect.registerLifecycle(AppContext.getApplication());
            SplashEffect.setListener(AppContext.getContext(), new SplashFinishCallback(this));
        } else if (ConfigManager.AppConfig.isShowHealthAdvice()) {
            HealthAdviceManager.registerLifecycle(AppContext.getApplication());
            HealthAdviceManager.setListener(new SplashHealthFinishCallback(this));
        } else {
            finish();
        }
    }

    @Override
    public String toString() {
        return "SplashInit";
    }
}
