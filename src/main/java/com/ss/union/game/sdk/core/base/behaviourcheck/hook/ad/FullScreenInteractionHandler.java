/*
 * Wraps a full-screen video interaction callback: it reports show failures, marks the ad clicked
 * when it closes, and forwards every call unchanged.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class FullScreenInteractionHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    FullScreenInteractionHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "onFullVideoAdShow":
                break;

            case "onFullVideoAdShowFail":
                // Both values are read from the callback's arguments, with the code unboxed from
                // its boxed form, and reported before the real callback runs.
                int error = (int) args[0];
                String message = (String) args[1];
                FullScreenAdReporter.reportShowError(session, error, message);
                break;

            case "onFullVideoAdClick":
                break;

            case "onFullVideoAdClosed":
                // 广告关闭，视为用户已交互点击
                FullScreenAdReporter.markClicked(session);
                break;

            case "onVideoComplete":
                break;

            case "onVideoError":
                break;

            case "onSkippedVideo":
                break;
        }

        // Cases without a report, and methods with no case, reach only this forward, whose result
        // is returned as the proxy's.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
