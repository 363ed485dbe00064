/*
 * Builds the proxy chain that tracks one full-screen video ad request. handleFullScreenLoad
 * creates an AdRequestKey from args[1], runs the repeated-load check, and wraps the listener in
 * args[2]. When that listener's load callback fires, FullScreenListenerHandler calls
 * hookFullScreenAd to wrap the delivered ad. FullScreenAdHandler then calls
 * hookFullScreenInteraction when a callback is set. Each step replaces one slot of the caller's
 * argument array before the call moves on. A reflection failure is reported through
 * handleReflectError and the slot keeps its original object.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class FullScreenAdHook implements AdNames {

    private static void hookFullScreenListener(Object[] args, AdRequestKey session) {
        try {
            Object fullScreenAdListener = args[2];
            // The interface is loaded by name; a missing class throws here and the catch leaves
            // the original listener in args[2].
            Class mediationFullScreenAdListener = Class.forName("com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationFullScreenVideoAdListener");
            // The proxy uses the interface's own class loader, and the slot changes only once the
            // proxy has been built.
            args[2] = Proxy.newProxyInstance(
                    mediationFullScreenAdListener.getClassLoader(),
                    new Class[]{mediationFullScreenAdListener},
                    new FullScreenListenerHandler(session, fullScreenAdListener)
            );
            LogUtil.log("LGBehaviourCheck", "BehaviourCheck hook full screen ad listener success.");
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook full screen ad listener failed.", e);
        }
    }

    static void hookFullScreenAd(Object[] args, AdRequestKey session) {
        try {
            Object fullScreenAd = args[0];
            // args[0] is the ad delivered to the listener's load callback; its own class loader
            // defines the proxy, and a null ad fails on getClass inside the try.
            args[0] = Proxy.newProxyInstance(
                    fullScreenAd.getClass().getClassLoader(),
                    new Class[]{Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd")},
                    new FullScreenAdHandler(session, fullScreenAd)
            );
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook full screen ad obj failed.", e);
        }
    }

    /**
     * 拦截交互
     *
     * @param args    全参
     * @param session hook会话
     */
    static void hookFullScreenInteraction(Object[] args, AdRequestKey session) throws Throwable {
        // The throws clause is wider than needed: any Exception from the lookup or the proxy is
        // caught and reported, so the callback stays unwrapped.
        try {
            Object fullScreenInteractionCallback = args[0];
            args[0] = Proxy.newProxyInstance(
                    fullScreenInteractionCallback.getClass().getClassLoader(),
                    new Class[]{Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd$InteractionCallback")},
                    new FullScreenInteractionHandler(session, fullScreenInteractionCallback)
            );
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook full screen ad interaction listener failed.", e);
        }
    }

    static void handleFullScreenLoad(Object proxy, Method method, Object[] args) {
        // The code id in args[1] keys every later report for this request; the load check runs
        // before the listener is swapped.
        AdRequestKey session = AdRequestKey.create(CodeIdReader.getCodeId(args[1]));
        // 标记广告已开始请求
        FullScreenAdReporter.checkRepeatedLoad(session);
        // hook广告素材加载监听器，从中获取加载错误码
        hookFullScreenListener(args, session);
    }
}
