/*
 * Runnable that snaps its float view to the screen edge, passing 0 to snapToEdge.
 */
package com.ss.union.game.sdk.common.ui.floatview;

/**
 * 延时贴边隐藏
 */
class DismissTask implements Runnable {
    private final BaseFloatView floatView;

    DismissTask(BaseFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        floatView.snapToEdge(0);
    }
}
