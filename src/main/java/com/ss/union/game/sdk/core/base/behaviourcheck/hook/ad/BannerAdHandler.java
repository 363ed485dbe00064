/*
 * Proxies a loaded banner ad object for one request key. show runs the repeat-show check, and
 * remove marks the key closed. setInteractionCallback lets BannerAdHook handle the game's callback
 * under the same key.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.AdRequestKey;
import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.BannerAdReporter;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class BannerAdHandler implements InvocationHandler {
    final AdRequestKey request;
    final Object target;
    BannerAdHandler(final AdRequestKey request, final Object target) {
        this.request = request;
        this.target = target;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            // 显示广告
            case AdNames.BannerAdNames.SHOW_METHOD:
                BannerAdReporter.checkRepeatedShow(request);
                break;

            // 移除广告
            case AdNames.BannerAdNames.REMOVE_METHOD:
                BannerAdReporter.markClosed(request);
                break;

            // banner 回调设置
            case AdNames.BannerAdNames.SET_CALLBACK_METHOD:
                BannerAdHook.hookBannerInteraction(args, request);
                break;
        }
        // Every call, matched or not, is forwarded with the same args array, so the real ad
        // receives args as hookBannerInteraction left them.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
