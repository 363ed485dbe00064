/*
 * Sits in front of the real mediation ad service. It logs each method name, lets the matching
 * per-type hook see the four load calls, and then forwards every call to the original service.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.common.util.log.LogUtil;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 广告 service hooker
 */
final class AdServiceInvocationHandler implements InvocationHandler {
    final Object target;

    AdServiceInvocationHandler(final Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        LogUtil.log(AdNames.LOG_TAG, "invoke AdService method = " + method.getName());
        switch (method.getName()) {
            case AdNames.LOAD_FULL_SCREEN_VIDEO_AD_METHOD:
                FullScreenAdHook.handleFullScreenLoad(proxy, method, args);
                break;
            case AdNames.LOAD_REWARD_VIDEO_AD_METHOD:
                RewardVideoAdHook.handleRewardVideoLoad(proxy, method, args);
                break;
            case AdNames.LOAD_BANNER_AD_METHOD:
                BannerAdHook.handleBannerLoad(proxy, method, args);
                break;
            case AdNames.LOAD_SPLASH_AD_METHOD:
                SplashAdHook.handleSplashLoad(proxy, method, args);
                break;
            default:
                break;
        }
        // Hooks run before the real call and get the same args array that is then passed to the
        // target, so the target sees args as the hook left them. The value from invokeUnwrapped is
        // returned to the caller.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }

}
