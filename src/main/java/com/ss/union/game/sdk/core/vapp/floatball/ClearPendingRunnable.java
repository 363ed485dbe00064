/*
 * Snaps the ball to the edge, then nulls clearPending so onTouchUp's null check no longer tries to
 * remove it.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

class ClearPendingRunnable implements Runnable {
    private final FloatBallView ballView;

    ClearPendingRunnable(FloatBallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public void run() {
        ballView.snapToEdge(0);
        ballView.clearPending = null;
    }
}
