/*
 * Runnable that, when run, tells its parent ShowBallRunnable's ball to snap to the edge with
 * argument 0.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

class AutoHideRunnable implements Runnable {
    final ShowBallRunnable parent;

    AutoHideRunnable(ShowBallRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.ballView.snapToEdge(0);
    }
}
