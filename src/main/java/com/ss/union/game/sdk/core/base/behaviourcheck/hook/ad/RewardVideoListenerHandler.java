/*
 * Wraps the reward video load listener so that a load error or a successful load is recorded under
 * the request key before the app's listener is called.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class RewardVideoListenerHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    RewardVideoListenerHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "onError":
                // 加载失败错误码上报
                int error = (int) args[0];
                String errorMessage = (String) args[1];
                RewardVideoAdReporter.reportLoadError(session, error, errorMessage);
                break;

            case "onRewardVideoAdLoad":
                // 加载完成
                RewardVideoAdReporter.markLoaded(session);
                // hook下一关键节点，用于获取广告点击和展示错误上报
                RewardVideoAdHook.hookRewardVideoAd(args, session);
                break;

            case "onRewardVideoCached":
                break;

            default:
                break;
        }

        // The real listener runs after the recording, with the array that may now hold the proxied
        // ad.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
