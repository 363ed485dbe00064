/*
 * Callback notified through onFinish when the splash init ends.
 */
package com.ss.union.game.sdk.core.base.init.callback;

public interface LGSplashInitCallback {
    void onFinish();
}
