/*
 * Performs the start-up sequence after SDK init success. It marks checks initialized, starts
 * waiting for an activity, hooks the ad service, and hooks permissions when allowed. It then loads
 * the error config and boots the checks.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdServiceHooker;
import com.ss.union.game.sdk.core.base.permission.hook.PermissionHookManager;
import com.ss.union.game.sdk.core.base.config.LocalConfigManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckBootstrap;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckError;

class InitRunnable implements Runnable {
    final InitCallback callback;


    InitRunnable(final InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 初始化检测
        BehaviourCheckHelper.initialized = true;
        BehaviourCheckHelper.init();

        // hook ad service
        AdServiceHooker.hook();

        // hook 权限监听
        if (LocalConfigManager.canPermissionCheck()) {
            PermissionHookManager.loadPermissionLists();
            PermissionHookManager.hookPermissionService();
        }

        BehaviourCheckError.loadConfig();
        BehaviourCheckBootstrap.init();

        // 权限检测上报
        if (LocalConfigManager.canPermissionCheck()) {
            PermissionHookManager.reportPermissionDetection();
        }
    }
}
