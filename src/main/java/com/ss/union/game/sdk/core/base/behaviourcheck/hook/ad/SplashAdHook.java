/*
 * Builds the proxy chain for one splash ad request. handleSplashLoad derives an AdRequestKey from
 * args[1], checks for a repeated load, and replaces the listener in args[2]. SplashListenerHandler
 * calls hookSplashAd when the ad loads, and SplashAdHandler calls hookSplashInteraction when a
 * callback is set, all sharing one key. Each hook edits the caller's argument array in place.
 * Reflection failures are reported and leave that slot holding the original object.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class SplashAdHook implements AdNames {

    private static void hookSplashListener(Object[] args, AdRequestKey session) {
        try {
            Object splashAdListener = args[2];
            // The listener interface is loaded by name; if the lookup fails, the catch keeps the
            // original listener in args[2].
            Class mediationSplashAdListener = Class.forName("com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationSplashAdListener");
            // The proxy uses the interface's class loader and is written to the slot only once it
            // exists.
            args[2] = Proxy.newProxyInstance(
                    mediationSplashAdListener.getClassLoader(),
                    new Class[]{mediationSplashAdListener},
                    new SplashListenerHandler(session, splashAdListener)
            );
            LogUtil.log("LGBehaviourCheck", "BehaviourCheck hook splash ad listener success.");
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook splash ad listener failed.", e);
        }
    }

    static void hookSplashAd(Object[] args, AdRequestKey session) {
        try {
            Object splashAd = args[0];
            // args[0] is the loaded splash ad; its own class loader defines the proxy, and a null
            // ad fails inside the try.
            args[0] = Proxy.newProxyInstance(
                    splashAd.getClass().getClassLoader(),
                    new Class[]{Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd")},
                    new SplashAdHandler(session, splashAd)
            );
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook splash ad obj failed.", e);
        }
    }

    /**
     * 拦截交互
     *
     * @param args    全参
     * @param session hook会话
     * @throws Throwable 异常
     */
    static void hookSplashInteraction(Object[] args, AdRequestKey session) throws Throwable {
        // The throws clause goes unused here, since any Exception from the lookup or the proxy is
        // caught and reported.
        try {
            Object splashInteractionCallback = args[0];
            args[0] = Proxy.newProxyInstance(
                    splashInteractionCallback.getClass().getClassLoader(),
                    new Class[]{Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd$InteractionCallback")},
                    new SplashInteractionHandler(session, splashInteractionCallback)
            );
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook splash ad interaction listener failed.", e);
        }
    }


    static void handleSplashLoad(Object proxy, Method method, Object[] args) throws Throwable {
        // The key comes from args[1], and the load check runs before the listener swap.
        AdRequestKey session = AdRequestKey.create(CodeIdReader.getCodeId(args[1]));
        // 标记广告已开始请求
        SplashAdReporter.checkRepeatedLoad(session);
        // hook广告素材加载监听器，从中获取加载错误码
        hookSplashListener(args, session);
    }
}
