/*
 * Wraps the game's banner load listener for one request key. It reports load errors and hooks the
 * loaded ad before the game's listener receives it.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.AdRequestKey;
import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.BannerAdReporter;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * banner 广告的回调
 */
final class BannerListenerHandler implements InvocationHandler {
    final AdRequestKey request;
    final Object target;
    BannerListenerHandler(final AdRequestKey request, final Object target) {
        this.request = request;
        this.target = target;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            // 失败
            case AdNames.BannerAdNames.ON_ERROR:
                // args[0] is unboxed as an Integer and args[1] is cast to String; any other types
                // throw ClassCastException out of invoke.
                BannerAdReporter.reportLoadError(request, (int) args[0], (String) args[1]);
                break;

            // 加载成功
            case AdNames.BannerAdNames.ON_BANNER_AD_LOAD:
                BannerAdReporter.checkRepeatedShow(request);
                // hookBannerAd runs before forwarding and works on the same args array that the
                // listener then receives.
                BannerAdHook.hookBannerAd(args, request);
                break;
        }

        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
