/*
 * Holds one callback and, when run, passes it back to DebugActivityLauncher.showWhenReady.
 */
package com.ss.union.game.sdk.core.debug.launcher;

/**
 * 延时后再次检查 Activity 是否就绪
 */
class ActivityReadyTask implements Runnable {
    private final DebugActivityLauncher.ActivityReadyCallback callback;

    ActivityReadyTask(DebugActivityLauncher.ActivityReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DebugActivityLauncher.showWhenReady(callback);
    }
}
