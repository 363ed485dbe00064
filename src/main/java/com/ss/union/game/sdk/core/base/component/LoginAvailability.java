/*
 * Looks up and starts the account module by reflection on its class name.
 */
package com.ss.union.game.sdk.core.base.component;

import android.util.Log;

import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import com.ss.union.game.sdk.common.util.ReflectCallException;
import com.ss.union.game.sdk.common.util.ReflectHelper;

public class LoginAvailability {

    private static boolean available;

    private static final String accountManagerClassName = "com.ss.union.game.sdk.LGAccountManager";

    public static void initAccount() {
        try {
            ReflectHelper.on(accountManagerClassName).call("init");
        } catch (ReflectCallException e) {
            LogCoreUtils.logInit("No Account component is connected... " + Log.getStackTraceString(e));
        }
    }

    public static boolean isAvailable() {
        // A successful lookup is cached in available, so later calls skip reflection. A failed
        // lookup is not cached and is retried on every call.
        if (available)
            return true;

        try {
            // Only resolving the class is attempted here; no method is invoked.
            ReflectHelper.on(accountManagerClassName);
            available = true;
            return true;
        } catch (ReflectCallException e) {
            return false;
        }
    }
}
