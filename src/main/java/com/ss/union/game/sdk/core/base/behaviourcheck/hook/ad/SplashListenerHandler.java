/*
 * Wraps the splash load listener: it reports load errors, and on a successful load it marks the
 * request and wraps the delivered ad, then forwards to the app's listener.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class SplashListenerHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    SplashListenerHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "onError":
                // The boxed code in args[0] is unboxed and the message read before the report.
                int error = (int) args[0];
                String message = (String) args[1];
                // 加载失败错误码上报
                SplashAdReporter.reportLoadError(session, error, message);
                break;

            case "onSplashAdLoad":
                // 加载完成
                SplashAdReporter.markLoaded(session);
                // hook下一关键节点，用于获取广告点击和展示错误上报
                SplashAdHook.hookSplashAd(args, session);
                break;

            case "onTimeout":
                break;
        }

        // onTimeout and any method without a case are forwarded with no recording.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
