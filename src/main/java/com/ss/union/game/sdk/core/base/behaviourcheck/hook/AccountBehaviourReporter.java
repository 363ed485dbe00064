/*
 * Checks, when login is available, whether the game has set the global login callback and the
 * login box pop callback. It posts an ACCOUNT static error for each one that is missing: code "1"
 * for the global callback and "2" for the box pop callback.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

import com.ss.union.game.sdk.core.base.component.LoginAvailability;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckError;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

/**
 * 账号事件上报类
 */
public class AccountBehaviourReporter {


    /**
     * 上报账号配置事件
     */
    public static void reportAccountBehaviour() {
        // 上报游戏登录/综服回调信息
        boolean isSupportLogin = LoginAvailability.isAvailable();
        // Both lookups run before the availability test, so a reflection failure is still reported
        // when login is not available.
        boolean hasGlobalLoginCallback = AccountHook.hasGlobalLoginCallback();
        boolean hasLoginBoxPopCallback = AccountHook.hasLoginBoxPopCallback();
        if (isSupportLogin) {
            if (!hasGlobalLoginCallback) {
                BehaviourCheckManager.getInstance().postError(BehaviourCheckType.ACCOUNT, BehaviourCheckError.of("static", "登录", "1", ""));
            }
            if (!hasLoginBoxPopCallback) {
                BehaviourCheckManager.getInstance().postError(BehaviourCheckType.ACCOUNT, BehaviourCheckError.of("static", "登录", "2", ""));
            }
        }
    }
}
