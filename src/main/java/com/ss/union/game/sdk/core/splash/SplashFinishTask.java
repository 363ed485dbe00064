/*
 * Posted by SplashEffect.notifyFinished; calls the stored listener's onFinish once, then clears
 * it.
 */
package com.ss.union.game.sdk.core.splash;

final class SplashFinishTask implements Runnable {

    @Override
    public void run() {
        if (SplashEffect.listener != null) {
            SplashEffect.listener.onFinish();
            SplashEffect.listener = null;
        }
    }
}
