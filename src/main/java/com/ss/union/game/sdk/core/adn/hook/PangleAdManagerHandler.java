/*
 * Proxy handler for the Pangle initializer: it forwards every call to the real object and replaces
 * the result of getAdManager with the adapter's ad-manager proxy, so later createAdNative calls
 * pass through PangleAdNativeHandler.
 */
package com.ss.union.game.sdk.core.adn.hook;

import com.ss.union.game.sdk.core.adn.AdnReportCallback;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class PangleAdManagerHandler implements InvocationHandler {
    final PangleAdapter adapter;
    final Object target;
    final AdnReportCallback callback;

    PangleAdManagerHandler(PangleAdapter adapter, Object target, AdnReportCallback callback) {
        this.adapter = adapter;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        Object returnObj = ReflectHelper.invokeUnwrapped(method, this.target, objects);
        String methodName = method.getName();
        // The real call runs first and its exceptions propagate; other methods return the real
        // result unchanged.
        if ("getAdManager".equals(methodName)) {
            return this.adapter.createAdNativeProxy(returnObj, this.callback);
        }
        return returnObj;
    }
}
