/*
 * Stands in front of a banner interaction callback: it reports show failures under its request key
 * and forwards every call to the wrapped callback.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class BannerInteractionHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    BannerInteractionHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only onAdShowFail records anything; the other named cases, and any method without a
        // case, go straight to forwarding.
        switch (method.getName()) {
            case "onAdClicked":
                break;

            case "onAdClosed":
                break;

            case "onAdLeftApplication":
                break;

            case "onAdOpened":
                break;

            case "onAdShow":
                break;

            case "onAdShowFail":
                // The error code arrives boxed and the cast unboxes it; the report is made before
                // the real callback runs.
                int error = (int) args[0];
                String message = (String) args[1];
                BannerAdReporter.reportShowError(session, error, message);
                break;
        }

        // The wrapped callback's return value becomes the proxy's result, so callers see the same
        // value they would without the hook.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
