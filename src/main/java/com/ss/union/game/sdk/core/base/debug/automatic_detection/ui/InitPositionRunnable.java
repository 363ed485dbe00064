/*
 * Runnable that calls updatePosition on the held float view each time it runs.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

class InitPositionRunnable implements Runnable {
    final LGAutomaticDetectionFloatView floatView;

    InitPositionRunnable(LGAutomaticDetectionFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        floatView.updatePosition();
    }
}
