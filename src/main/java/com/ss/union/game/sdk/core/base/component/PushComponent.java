/*
 * Starts the optional push module by calling its init with the Application through reflection. If
 * the module is not present, the exception is logged and startup continues.
 */
package com.ss.union.game.sdk.core.base.component;

import android.app.Application;
import android.util.Log;

import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import com.ss.union.game.sdk.common.util.ReflectCallException;
import com.ss.union.game.sdk.common.util.ReflectHelper;

public class PushComponent {
    private static final String pushManagerClassName = "com.ss.union.game.sdk.push.LGPushManager";

    public static void init(Application app) {
        try {
            ReflectHelper.on(pushManagerClassName).call("init", app);
        } catch (ReflectCallException e) {
            LogCoreUtils.logInit("No Push component is connected... " + Log.getStackTraceString(e));
        }
    }
}
