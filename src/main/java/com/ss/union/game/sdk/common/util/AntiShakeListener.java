package com.ss.union.game.sdk.common.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when the last passed one is at least 500 ms old.
 */
public class AntiShakeListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private final View.OnClickListener listener;
    /**
     * Starts one interval back so the first click always passes, even when elapsedRealtime is
     * still under 500 ms just after boot.
     */
    private long lastClick = -INTERVAL;

    public AntiShakeListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // elapsedRealtime does not move with wall-clock changes, so setting the clock cannot block
        // or release clicks.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= INTERVAL) {
            lastClick = now;
            listener.onClick(v);
        }
    }
}
