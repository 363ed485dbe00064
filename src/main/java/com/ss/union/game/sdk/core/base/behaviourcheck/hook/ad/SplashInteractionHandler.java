/*
 * Wraps a splash interaction callback: it marks the request clicked on dismiss and reports show
 * failures, then forwards every call to the app's callback.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class SplashInteractionHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    SplashInteractionHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "onAdClicked":
                break;

            case "onAdDismiss":
                // 关闭广告后，即认为用户点击了广告，或跳过
                SplashAdReporter.markClicked(session);
                break;

            case "onAdShowFail":
                // 展示失败错误码上报
                int error = (int) args[0];
                String errorMessage = (String) args[1];
                SplashAdReporter.reportShowError(session, error, errorMessage);
                break;

            case "onAdShow":
                break;

            case "onAdSkip":
                break;
        }

        // Click, show, skip and any other method only reach this forward, whose result is
        // returned.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
