/*
 * Outcome of one report: success, or an error code with a status.
 */
package com.ss.union.game.sdk.core.adn;

public interface AdnStatusCallback {
    void onSuccess();
    void onError(int errorCode, int status);
}
