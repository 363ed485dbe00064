/*
 * Reports an exception thrown inside a game callback to the crash router as one tagged message.
 */
package com.ss.union.game.sdk.core.base.crash;

import com.ss.union.game.sdk.core.base.router.service.ServiceRouterManager;

/**
 * Reports exceptions thrown inside game callbacks to the crash router.
 */
public class CallbackStatisticsManager {

    public enum Module {
        INIT, AD
    }

    public static void sendEvent(Throwable throwable, String apiName, Module module, String ecpm) {
        // Enum values print by name, so module AD, api onShow and a null ecpm give
        // callback_exception#AD#onShow#null.
        ServiceRouterManager.getCrashRouter().reportException(
                "callback_exception#" + module + "#" + apiName + "#" + ecpm, throwable);
    }
}
