/*
 * Wraps a click listener in AntiShakeListener's handling under another class name, adding nothing
 * of its own.
 */
package com.ss.union.game.sdk.common.util;

import android.view.View;

/**
 * Another name for {@link AntiShakeListener}.
 */
public class ClickListenerWrapper extends AntiShakeListener {
    public ClickListenerWrapper(View.OnClickListener listener) {
        super(listener);
    }
}
