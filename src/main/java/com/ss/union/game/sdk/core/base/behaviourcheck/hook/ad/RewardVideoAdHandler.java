/*
 * Stands in for a loaded reward video ad: it checks show calls for repetition, wraps the
 * interaction callback, and then forwards to the real ad.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class RewardVideoAdHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    RewardVideoAdHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "showRewardVideoAd":
                // 展示，此处校验是否重复展示
                RewardVideoAdReporter.checkRepeatedShow(session);
                break;

            case "setInteractionCallback":
                // The callback in args[0] is replaced in place, so the real ad registers the proxy
                // that reports show failures and closes.
                RewardVideoAdHook.hookRewardVideoInteraction(args, session);
                break;
        }

        // The real ad's return value passes back unchanged; calls other than these two are
        // forwarded with no check.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
