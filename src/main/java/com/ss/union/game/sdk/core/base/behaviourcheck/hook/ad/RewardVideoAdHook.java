/*
 * Builds the proxy chain for one reward video ad request. handleRewardVideoLoad keys the request
 * by the code id in args[1], checks for a repeated load, and wraps the listener in args[2]. The
 * listener proxy later calls hookRewardVideoAd on the loaded ad, and RewardVideoAdHandler calls
 * hookRewardVideoInteraction on the callback it is given. Each hook overwrites one argument slot
 * in place and shares the same AdRequestKey. Reflection errors are reported and leave the slot as
 * it was.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class RewardVideoAdHook implements AdNames {

    private static void hookRewardVideoListener(Object[] args, AdRequestKey session) {
        try {
            Object rewardVideoAdListener = args[2];
            // The listener interface is resolved by name; a ClassNotFoundException lands in the
            // catch and args[2] keeps the original listener.
            Class mediationRewardVideoAdListener = Class.forName("com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationRewardVideoAdListener");
            // The swap happens only after the proxy is built, so the caller's array never holds a
            // partial value.
            args[2] = Proxy.newProxyInstance(
                    mediationRewardVideoAdListener.getClassLoader(),
                    new Class[]{mediationRewardVideoAdListener},
                    new RewardVideoListenerHandler(session, rewardVideoAdListener)
            );
            LogUtil.log("LGBehaviourCheck", "BehaviourCheck hook reward video ad listener success.");
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook reward video ad listener failed.", e);
        }
    }

    static void hookRewardVideoAd(Object[] args, AdRequestKey session) {
        try {
            Object rewardVideoAd = args[0];
            // The proxy is defined in the loaded ad's class loader; if args[0] is null, getClass
            // throws and the catch reports it.
            args[0] = Proxy.newProxyInstance(
                    rewardVideoAd.getClass().getClassLoader(),
                    new Class[]{Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd")},
                    new RewardVideoAdHandler(session, rewardVideoAd)
            );
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook reward video ad obj failed.", e);
        }
    }

    /**
     * 拦截交互
     *
     * @param args    全参
     * @param session hook会话
     */
    static void hookRewardVideoInteraction(Object[] args, AdRequestKey session) {
        try {
            Object rewardVideoInteractionCallback = args[0];
            // The callback's own class loader defines the proxy, and the replacement lands in
            // args[0] before the real ad receives it.
            args[0] = Proxy.newProxyInstance(
                    rewardVideoInteractionCallback.getClass().getClassLoader(),
                    new Class[]{Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd$InteractionCallback")},
                    new RewardVideoInteractionHandler(session, rewardVideoInteractionCallback)
            );
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook reward video ad interaction listener failed.", e);
        }
    }

    static void handleRewardVideoLoad(Object proxy, Method method, Object[] args) {
        // The key built from args[1] is the one passed down every later proxy in this chain.
        AdRequestKey session = AdRequestKey.create(CodeIdReader.getCodeId(args[1]));
        // 标记广告已开始请求
        RewardVideoAdReporter.checkRepeatedLoad(session);
        // hook广告素材加载监听器，从中获取加载错误码
        hookRewardVideoListener(args, session);
    }
}
