/*
 * Single no-argument callback, onTriggerAntiAddiction, for the game to implement.
 */
package com.ss.union.game.sdk.core.antiAddiction.callback;

public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction();
}
