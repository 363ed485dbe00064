/*
 * Replaces the mediation ad service held inside the ad manager's service object with a dynamic
 * proxy. Every call on the service then passes through AdServiceInvocationHandler before reaching
 * the real service. hook catches any failure from the reflective steps and reports it as a
 * reflection error.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;

import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class AdServiceHooker implements AdNames {

    /**
     * hook 广告 service
     */
    public static void hook() {
        try {
            hookAdService();
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook ad service failed.", e);
        }
    }


    /**
     * 替换广告 service
     */
    private static void hookAdService() throws Exception {
        // getMediationAdService is static, so it is invoked with a null receiver and no arguments.
        Object service = Class.forName(AD_MANAGER_CLASS)
                .getMethod(GET_MEDIATION_AD_SERVICE_METHOD)
                .invoke(null, new Object[]{});
        if (service == null) {
            BehaviourCheckReporter.handleReflectError("no ad module detected", null);
            return;
        }

        Class serviceClass = Class.forName(service.getClass().getName());
        Field[] fields = serviceClass.getDeclaredFields();

        Class mediationAdClass = Class.forName(MEDIATION_AD_SERVICE_CLASS);
        for (Field field : fields) {
            // Only the first non-static field whose declared type is exactly the service interface
            // is replaced. The proxy implements that interface, so the field accepts it. Each call
            // wraps whatever the field holds, so a second hook call would put a proxy around the
            // first.
            if (!Modifier.isStatic(field.getModifiers()) && field.getType() == mediationAdClass) {
                field.setAccessible(true);
                Object object = field.get(service);
                Object adServiceProxy = Proxy.newProxyInstance(service.getClass().getClassLoader(),
                        new Class[]{mediationAdClass},
                        new AdServiceInvocationHandler(object));
                field.set(service, adServiceProxy);
                LogUtil.log(LOG_TAG, "BehaviourCheck hook ad service success.");
                return;
            }
        }
        LogUtil.log(LOG_TAG, "BehaviourCheck hook ad service failed.");
    }

}
