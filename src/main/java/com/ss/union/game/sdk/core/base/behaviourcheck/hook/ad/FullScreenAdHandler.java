/*
 * Stands in for a loaded full-screen video ad: it checks each show call for repetition, wraps any
 * interaction callback, then forwards the call to the real ad under the same request key.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class FullScreenAdHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    FullScreenAdHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "showFullScreenVideoAd":
                // The repeat check runs before the real ad is asked to show.
                FullScreenAdReporter.checkRepeatedShow(session);
                break;

            case "setInteractionCallback":
                // hookFullScreenInteraction replaces args[0] in place, so the forward below hands
                // the real ad the proxied callback instead of the app's own.
                FullScreenAdHook.hookFullScreenInteraction(args, session);
                break;
        }

        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
