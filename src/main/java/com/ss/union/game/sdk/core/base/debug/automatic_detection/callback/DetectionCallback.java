/*
 * Delivers a detection result through onSuccess, or a code and message through onFailed.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.callback;

public interface DetectionCallback<T> {
    void onSuccess(T data);

    void onFailed(int code, String message);
}
