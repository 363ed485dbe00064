/*
 * Stands in for a loaded splash ad: it wraps any interaction callback passed in and checks each
 * show call for repetition, then forwards the call to the real ad.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class SplashAdHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    SplashAdHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "destroy":
                // destroy records nothing and is forwarded like any other call.
                break;

            case "setInteractionCallback":
                // hook交互监听器
                SplashAdHook.hookSplashInteraction(args, session);
                break;

            case "showAd":
                // 检验重复展示
                SplashAdReporter.checkRepeatedShow(session);
                break;
        }

        // The real ad's return value passes back as the proxy's result.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
