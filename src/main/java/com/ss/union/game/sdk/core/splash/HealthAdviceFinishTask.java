/*
 * Posted by HealthAdviceManager.notifyFinished; calls the stored listener's onFinish once, then
 * clears it.
 */
package com.ss.union.game.sdk.core.splash;

final class HealthAdviceFinishTask implements Runnable {

    @Override
    public void run() {
        if (HealthAdviceManager.listener != null) {
            HealthAdviceManager.listener.onFinish();
            HealthAdviceManager.listener = null;
        }
    }
}
