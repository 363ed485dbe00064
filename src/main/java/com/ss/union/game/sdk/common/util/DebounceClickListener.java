package com.ss.union.game.sdk.common.util;

import android.view.View;

/**
 * {@link AntiShakeListener} for a listener of single clicks.
 */
public class DebounceClickListener extends AntiShakeListener {

    public interface IDebounceListener {
        void onSingleClick(View v);
    }

    public DebounceClickListener(IDebounceListener listener) {
        // The method reference is bound here, so a null listener fails at construction, not at the
        // first click.
        super(listener::onSingleClick);
    }
}
