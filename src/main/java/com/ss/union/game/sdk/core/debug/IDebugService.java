/*
 * Debug hooks: show or return the SDK version, and start or stop background music.
 */
package com.ss.union.game.sdk.core.debug;

public interface IDebugService {
    void showSdkVersion();

    void playBackgroundMusic();

    void stopBackgroundMusic();

    String getSdkVersion();
}
