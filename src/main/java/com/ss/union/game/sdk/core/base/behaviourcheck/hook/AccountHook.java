/*
 * Reports, by reflection, whether the account service holds a non-null static field of each
 * callback type. Both methods fetch the service from the account manager and scan the declared
 * fields of its runtime class. Each returns from the first static field whose declared type equals
 * the callback class. A missing service, a missing class or any reflection exception is reported
 * and yields false, and so does a scan that finds no matching field.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;

import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 账号 hook
 */
public class AccountHook implements AccountHookKeys {


    /**
     * 是否配置了全局登录回调
     */
    public static boolean hasGlobalLoginCallback() {
        try {
            Object service = ReflectHelper.on(ACCOUNT_MANAGER_CLASS).call(GET_ACCOUNT_SERVICE_METHOD).get();
            if (service == null) {
                BehaviourCheckReporter.handleReflectError("no account module detected", null);
                return false;
            }

            Class<?> clazz = Class.forName(service.getClass().getName());
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                // The match compares the declared type by identity, so a field declared as a
                // subtype or a supertype is skipped. Class.forName runs only for static fields; if
                // the callback class is absent it throws into the catch below.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == Class.forName(GLOBAL_LOGIN_CALLBACK_CLASS)) {
                    field.setAccessible(true);
                    // The field is static, so Field.get ignores the service argument; the result
                    // only says whether a callback has been set.
                    return field.get(service) != null;
                }
            }
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook account manager failed.", e);
            return false;
        }
        return false;
    }

    /**
     * 是否配置了浮窗登录选择回调
     */
    public static boolean hasLoginBoxPopCallback() {
        try {
            Object service = ReflectHelper.on(ACCOUNT_MANAGER_CLASS).call(GET_ACCOUNT_SERVICE_METHOD).get();
            if (service == null) {
                BehaviourCheckReporter.handleReflectError("no account module detected", null);
                return false;
            }

            Class<?> clazz = Class.forName(service.getClass().getName());
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == Class.forName(LOGIN_BOX_POP_CALLBACK_CLASS)) {
                    field.setAccessible(true);
                    return field.get(service) != null;
                }
            }
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook account manager failed.", e);
            return false;
        }
        return false;
    }
}
