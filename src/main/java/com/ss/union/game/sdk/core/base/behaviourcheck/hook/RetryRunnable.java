/*
 * Re-runs the top activity check for one callback. An exception from the check or from the
 * callback is dropped, and in that case no further retry is posted.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

final class RetryRunnable implements Runnable {
    final BehaviourCheckHelper.ActivityCallback callback;

    RetryRunnable(BehaviourCheckHelper.ActivityCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        try {
            BehaviourCheckHelper.checkActivityReady(callback);
        } catch (Exception e) {
        }
    }
}
