/*
 * Process-wide singleton that holds at most one FloatBallView reference. register replaces any
 * earlier ball, unregister clears it, and getBall returns null when none is registered, which
 * callers such as AdVolumeProxy check for.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

/**
 * 持有当前显示的悬浮球
 */
class FloatBallManager {
    private static final FloatBallManager INSTANCE = new FloatBallManager();
    private FloatBallView ballView;

    static FloatBallManager getInstance() {
        return INSTANCE;
    }

    void register(FloatBallView ballView) {
        this.ballView = ballView;
    }

    void unregister() {
        ballView = null;
    }

    FloatBallView getBall() {
        return ballView;
    }
}
