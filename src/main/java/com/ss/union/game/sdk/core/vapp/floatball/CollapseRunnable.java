/*
 * Timed auto-collapse of the ad-mode sector menu: it hides the use tips and red dots, keeps x in
 * bounds, faces the sector the right way and toggles it.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

class CollapseRunnable implements Runnable {
    final FloatBallView ballView;

    CollapseRunnable(FloatBallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public void run() {
        ballView.removeUseTips();
        // Marks the collapse as automatic so AdModeListener.onCollapsed snaps to the edge.
        ballView.pendingCollapse = true;
        ballView.showRedDots = false;
        ballView.updateRedDots();
        ballView.clampX();
        ballView.updateDirection();
        ballView.sectorLayout.toggle();
    }
}
