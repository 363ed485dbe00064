/*
 * FrameLayout that forwards every configuration change it receives, such as a rotation, to one
 * optional listener after the normal handling.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the float views: passes configuration changes (rotation) on to its listener.
 */
public class LGScreenOrientationFrameLayout extends FrameLayout {

    public interface ScreenOrientationListener {
        void onScreenOrientationChanged(Configuration newConfig);
    }

    /**
     * Holds a single listener: setting another replaces it, and setting null stops the forwarding.
     */
    private ScreenOrientationListener listener;

    public LGScreenOrientationFrameLayout(Context context) {
        super(context);
    }

    public LGScreenOrientationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenOrientationListener(ScreenOrientationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The framework handling runs first, then the listener is told.
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onScreenOrientationChanged(newConfig);
        }
    }
}
