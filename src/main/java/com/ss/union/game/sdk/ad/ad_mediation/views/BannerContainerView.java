/*
 * A FrameLayout that holds banner content. It applies preset left and top margins to any
 * margin-capable layout params it receives. It also notifies a one-shot listener when its last
 * child is removed.
 */
package com.ss.union.game.sdk.ad.ad_mediation.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerContainerView extends FrameLayout {
    /**
     * While both margins stay zero, setLayoutParams leaves the incoming params untouched.
     */
    private int leftMargin = 0;
    private int topMargin = 0;
    private EmptyListener emptyListener;

    public BannerContainerView(@NonNull Context context) {
        super(context);
    }

    /**
     * The margins only take effect inside setLayoutParams, so they must be set before the layout
     * params are applied. Returns this for chaining.
     */
    public BannerContainerView setMargins(int left, int top) {
        leftMargin = left;
        topMargin = top;
        return this;
    }

    public BannerContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerContainerView setEmptyListener(EmptyListener emptyListener) {
        this.emptyListener = emptyListener;
        return this;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        // Notify once when the last child has been removed
        if (getChildCount() <= 0) {
            if (emptyListener != null) {
                emptyListener.onEmpty();
                // The listener is cleared after it fires. If new children are added and later all
                // removed again, nothing fires unless a listener is set again.
                this.emptyListener = null;
            }
        }

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Both margins are overwritten together. For example, a preset of (10, 0) sets topMargin
        // to 0 even if the params already had a top margin. Params without margin support pass
        // through unchanged.
        if ((leftMargin != 0 || topMargin != 0)
                && params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.topMargin = topMargin;
            marginLayoutParams.leftMargin = leftMargin;
        }

        super.setLayoutParams(params);
    }

    public interface EmptyListener {
        void onEmpty();
    }
}
