/*
 * Posted by enterAdMode when the container is not attached: it re-adds the view, then after three
 * seconds runs either the shared collapse runnable (expanded ad mode) or a DelayedCollapseRunnable
 * (any other mode).
 */
package com.ss.union.game.sdk.core.vapp.floatball;

class ExpandCheckRunnable implements Runnable {
    final FloatBallView ballView;

    ExpandCheckRunnable(FloatBallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public void run() {
        ballView.addViewQuietly();
        if (ballView.mode == FloatBallView.Mode.AD_EXPAND_MODE) {
            ballView.handler.postDelayed(ballView.collapseRunnable, 3000);
        } else {
            ballView.handler.postDelayed(new DelayedCollapseRunnable(this), 3000);
        }
    }
}
