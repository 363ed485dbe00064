/*
 * Bridges to an optional devkit module by looking up its class by name through reflection. init
 * forwards both callbacks and returns whether the reflective call succeeded. initSplash forwards
 * the splash callback; if that call fails, it invokes onFinish itself so the splash callback still
 * gets its finish signal.
 */
package com.ss.union.game.sdk.core.base.component;

import android.util.Log;

import com.ss.union.game.sdk.core.base.init.callback.LGRequestAppLogCallback;
import com.ss.union.game.sdk.core.base.init.callback.LGSplashInitCallback;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import com.ss.union.game.sdk.common.util.ReflectCallException;
import com.ss.union.game.sdk.common.util.ReflectHelper;

/**
 * Devkit组件的跨SDK使用类
 */
public class DevKitComponent {
    private static final String devKitClassName = "com.ss.union.game.sdk.core.LGSDKDevKit";

    public static boolean init(
            LGSdkInitCallback sdkInitCallback,
            LGRequestAppLogCallback lgUserRegisterRequest
    ) {
        try {
            ReflectHelper.on(devKitClassName).call("init", sdkInitCallback, lgUserRegisterRequest);
            return true;
        } catch (ReflectCallException e) {
            LogCoreUtils.logInit("No Devkit component is connected... " + Log.getStackTraceString(e));
            return false;
        }
    }

    public static void initSplash(LGSplashInitCallback callback) {
        try {
            ReflectHelper.on(devKitClassName).call("initSplash", callback);
        } catch (ReflectCallException e) {
            LogCoreUtils.logInit("No Devkit component is connected，splash init failed... " + Log.getStackTraceString(e));
            // A null callback is skipped, so a failed splash init with no callback only logs.
            if (null != callback)
                callback.onFinish();
        }
    }
}
