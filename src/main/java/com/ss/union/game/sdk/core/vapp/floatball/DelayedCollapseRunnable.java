/*
 * Posted by ExpandCheckRunnable when the ball is not in expanded ad mode; it hides the red dots
 * and snaps the ball to the edge, reaching the ball through its parent runnable.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

class DelayedCollapseRunnable implements Runnable {
    final ExpandCheckRunnable parent;

    DelayedCollapseRunnable(ExpandCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.ballView.showRedDots = false;
        parent.ballView.updateRedDots();
        parent.ballView.snapToEdge(0);
    }
}
