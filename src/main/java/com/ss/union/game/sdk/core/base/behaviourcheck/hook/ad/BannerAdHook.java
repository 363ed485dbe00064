/*
 * Wraps the pieces of a banner ad request in dynamic proxies so the behaviour check can follow
 * that request. handleBannerLoad builds an AdRequestKey from the load call's args[1], marks the
 * request loaded, then swaps the listener in args[2] for a proxy. hookBannerAd and
 * hookBannerInteraction swap args[0] of later calls the same way, each carrying the same key.
 * Every swap writes into the caller's own array. A reflection failure goes to
 * BehaviourCheckReporter.handleReflectError and leaves that slot holding the original object.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class BannerAdHook implements AdNames {

    private static void hookBannerListener(Object[] args, AdRequestKey session) {
        try {
            Object bannerAdListener = args[2];
            // The listener interface is resolved by name at run time; if it cannot be loaded, the
            // catch leaves args[2] holding the original listener.
            Class mediationBannerAdListener = Class.forName("com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationBannerAdListener");
            // The slot is overwritten only after newProxyInstance returns, so a failure never
            // leaves a partial value in the array.
            args[2] = Proxy.newProxyInstance(
                    mediationBannerAdListener.getClassLoader(),
                    new Class[]{mediationBannerAdListener},
                    new BannerListenerHandler(session, bannerAdListener)
            );
            LogUtil.log("LGBehaviourCheck", "BehaviourCheck hook banner ad listener success.");
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook banner ad listener failed.", e);
        }
    }

    static void hookBannerAd(Object[] args, AdRequestKey session) {
        try {
            Object bannerAd = args[0];
            // This proxy takes the ad object's own class loader rather than the interface's; a
            // null args[0] fails on getClass and ends in the catch.
            args[0] = Proxy.newProxyInstance(
                    bannerAd.getClass().getClassLoader(),
                    new Class[]{Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd")},
                    new BannerAdHandler(session, bannerAd)
            );
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook banner ad obj failed.", e);
        }
    }

    /**
     * 拦截交互
     *
     * @param args    全参
     * @param session hook会话
     */
    static void hookBannerInteraction(Object[] args, AdRequestKey session) {
        try {
            Object bannerInteractionCallback = args[0];
            args[0] = Proxy.newProxyInstance(
                    bannerInteractionCallback.getClass().getClassLoader(),
                    new Class[]{Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd$InteractionCallback")},
                    new BannerInteractionHandler(session, bannerInteractionCallback)
            );
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook banner ad interaction listener failed.", e);
        }
    }

    static void handleBannerLoad(Object proxy, Method method, Object[] args) {
        // The load arguments must keep this layout: args[1] yields the code id for the key, and
        // args[2] is the listener replaced below.
        AdRequestKey session = AdRequestKey.create(CodeIdReader.getCodeId(args[1]));
        // 标记广告已开始请求
        BannerAdReporter.markLoaded(session);
        // hook广告素材加载监听器，从中获取加载错误码
        hookBannerListener(args, session);
    }
}
