/*
 * Centered text view showing the lg_no_net_work_tips string; callers attach the retry action
 * through listenRetryClick.
 */
package com.ss.union.game.sdk.core.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.ClickListenerWrapper;
import com.ss.union.game.sdk.common.util.ResUtils;

/**
 * Card shown when a page could not load; tapping it retries.
 */
public class NoNetWorkCard extends TextView {

    public NoNetWorkCard(Context context) {
        this(context, null);
    }

    public NoNetWorkCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(ResUtils.getString("lg_no_net_work_tips"));
    }

    public void listenRetryClick(OnClickListener listener) {
        // The listener is wrapped in ClickListenerWrapper before being set, and each call replaces
        // the previous handler.
        setOnClickListener(new ClickListenerWrapper(listener));
    }
}
