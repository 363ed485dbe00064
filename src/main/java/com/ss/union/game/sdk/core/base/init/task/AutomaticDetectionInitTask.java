/*
 * Registers behaviour checks only when the app config is both in debug mode and has environment
 * checking on.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.BehaviourCheckHelper;
import com.ss.union.game.sdk.core.base.config.ConfigManager;

import com.ss.union.game.sdk.common.util.Task;

public class AutomaticDetectionInitTask extends Task {
    @Override
    public String toString() {
        return "AutomaticDetectionInit";
    }

    @Override
    public void run() {
        // 调试模式且开启环境检测时注册行为检测
        if (ConfigManager.AppConfig.isDebug() & ConfigManager.AppConfig.isOpenEnvCheck()) {
            BehaviourCheckHelper.register();
        }
        // Advancing outside the condition keeps the chain moving whether or not checks were
        // registered.
        next();
    }
}
