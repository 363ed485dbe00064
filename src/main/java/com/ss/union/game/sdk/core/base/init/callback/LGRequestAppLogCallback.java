/*
 * Callback notified through onCall, with no arguments and no result.
 */
package com.ss.union.game.sdk.core.base.init.callback;

public interface LGRequestAppLogCallback {
    void onCall();
}
