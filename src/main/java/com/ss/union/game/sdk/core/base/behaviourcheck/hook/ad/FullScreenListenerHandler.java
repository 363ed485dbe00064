/*
 * Wraps the full-screen load listener so that load outcomes are recorded under the request key
 * before the app's listener hears them.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class FullScreenListenerHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    FullScreenListenerHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "onError":
                // 加载失败错误码上报
                int error = (int) args[0];
                String message = (String) args[1];
                FullScreenAdReporter.reportLoadError(session, error, message);
                break;

            case "onFullVideoAdLoad":
                // 加载完成
                FullScreenAdReporter.markLoaded(session);
                // hook下一关键节点，用于获取广告点击和展示错误上报
                FullScreenAdHook.hookFullScreenAd(args, session);
                break;

            case "onFullVideoCached":
                break;
        }

        // The real listener is always called after any recording, with the possibly modified
        // array.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
