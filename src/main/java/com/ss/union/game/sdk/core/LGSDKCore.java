/*
 * Static entry points that only delegate. Init and callback registration go to SdkInitManager, the
 * success check reads its state, the debug service comes from a singleton, and AB config and OAID
 * listeners are added to the AppLogManager singleton.
 */
package com.ss.union.game.sdk.core;

import android.content.Context;

import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.applog.OaidCallback;
import com.ss.union.game.sdk.core.base.debugservice.DebugServiceImpl;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.core.debug.IDebugService;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

public class LGSDKCore {
    @Deprecated
    public static void addSdkInitCallback(LGSdkInitCallback mCallback) {
        // Registers a callback apart from init, which already accepts one directly.
        SdkInitManager.addInitCallback(mCallback);
    }

    public static void init(Context context, LGSdkInitCallback initCallback) {
        SdkInitManager.init(context, initCallback);
    }

    public static IDebugService getDebugService() {
        return DebugServiceImpl.getInstance();
    }

    public static boolean isSdkInitSuccess() {
        return SdkInitManager.isInitialized();
    }

    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        AppLogManager.getInstance().addAbConfigListener(listener);
    }


    public static void registerOaIdListener(OaidCallback aidCallback) {
        AppLogManager.getInstance().addOaidListener(aidCallback);
    }
}
