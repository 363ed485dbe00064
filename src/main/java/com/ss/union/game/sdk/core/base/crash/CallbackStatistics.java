package com.ss.union.game.sdk.core.base.crash;

import com.ss.union.game.sdk.core.base.router.service.ServiceRouterManager;

/**
 * Wraps a game callback so that exceptions thrown by game code are reported instead of crashing
 * the SDK. Wrapping happens only while crash statistics are enabled.
 */
public abstract class CallbackStatistics {

    /**
     * The result must be assignable to the callback's own type, because wrapper() casts it
     * unchecked.
     */
    protected abstract Object createWrapper(Object callback);

    @SuppressWarnings("unchecked")
    public <T> T wrapper(T callback) {
        // Null is returned as is and never wrapped.
        if (callback == null || !ServiceRouterManager.getCrashRouter().enableCrashStatistics()) {
            return callback;
        }
        return (T) createWrapper(callback);
    }
}
