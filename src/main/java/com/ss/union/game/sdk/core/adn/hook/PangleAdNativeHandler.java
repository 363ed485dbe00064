/*
 * Proxy handler for the Pangle ad manager: every call is forwarded, and the object returned by
 * createAdNative is replaced by the adapter's loader proxy, whose PangleAdLoadHandler reports load
 * calls.
 */
package com.ss.union.game.sdk.core.adn.hook;

import com.ss.union.game.sdk.core.adn.AdnReportCallback;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class PangleAdNativeHandler implements InvocationHandler {
    final PangleAdapter adapter;
    final Object target;
    final AdnReportCallback callback;

    PangleAdNativeHandler(PangleAdapter adapter, Object target, AdnReportCallback callback) {
        this.adapter = adapter;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        Object returnObj = ReflectHelper.invokeUnwrapped(method, this.target, objects);
        String methodName = method.getName();
        // The real ad-native object is created first so it can be wrapped; results of other
        // methods pass through untouched.
        if ("createAdNative".equals(methodName)) {
            return this.adapter.createAdLoaderProxy(returnObj, this.callback);
        }
        return returnObj;
    }
}
