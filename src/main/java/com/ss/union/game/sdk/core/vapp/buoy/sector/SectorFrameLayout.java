/*
 * Moves every child except mainView from its laid-out position outward along its own angle to a
 * distance of RADIUS_DP, spreading the items over SPREAD_DEGREES. One progress value from 0 to 1
 * drives translation, alpha and visibility together in layoutItems, fed frame by frame by the
 * ValueAnimator from toggle, or set to 0 by reset.
 */
package com.ss.union.game.sdk.core.vapp.buoy.sector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.util.DensityUtil;

/**
 * 扇形菜单：主按钮之外的子 View 展开时以主按钮为圆心排成扇形，朝向屏幕内侧
 */
public class SectorFrameLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    private static final int RADIUS_DP = 56;
    private static final int SPREAD_DEGREES = 100;
    private static final int DURATION = 200;

    private View mainView;
    /**
     * When true, each angle becomes 180 minus itself, mirroring the fan so items move toward
     * negative x.
     */
    private boolean directionRight;
    private boolean expanded;
    private ValueAnimator animator;
    private StateListener stateListener;

    public interface StateListener {
        void onExpanded();

        void onCollapsed();
    }

    public SectorFrameLayout(Context context) {
        super(context);
    }

    public SectorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setDirectionRight(boolean directionRight) {
        this.directionRight = directionRight;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 展开或收起，动画结束后回调 StateListener
     */
    public void toggle() {
        expanded = !expanded;
        cancelAnimator();
        // Expanding animates 0 to 1 and collapsing 1 to 0, always from the full start value rather
        // than where a cancelled animation stopped.
        float progress = expanded ? 0f : 1f;
        animator = ValueAnimator.ofFloat(progress, 1f - progress);
        animator.setDuration(DURATION);
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel also triggers onAnimationEnd; cancelAnimator clears the field before
                // cancelling, so a cancelled animator fails this check and stays silent.
                if (animation != animator || stateListener == null) {
                    return;
                }
                if (expanded) {
                    stateListener.onExpanded();
                } else {
                    stateListener.onCollapsed();
                }
            }
        });
        animator.start();
    }

    /**
     * 立即收起，不回调
     */
    public void reset() {
        expanded = false;
        cancelAnimator();
        layoutItems(0f);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layoutItems((Float) animation.getAnimatedValue());
    }

    private void cancelAnimator() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }
    }

    private void layoutItems(float progress) {
        int count = getChildCount() - (mainView != null ? 1 : 0);
        int radius = DensityUtil.dp2px(RADIUS_DP);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mainView) {
                continue;
            }
            // Angles run evenly from -50 to 50 degrees with integer division in the step: 3 items
            // give -50, 0, 50; 4 give -50, -17, 16, 50; a single item sits at 0.
            double degrees = count > 1 ? -SPREAD_DEGREES / 2.0 + SPREAD_DEGREES * index / (count - 1) : 0;
            double angle = Math.toRadians(directionRight ? 180 - degrees : degrees);
            child.setTranslationX((float) (Math.cos(angle) * radius * progress));
            // Screen y grows downward, so positive angles move items down; at progress 0.5 an
            // unmirrored item at 0 degrees shifts half the radius right.
            child.setTranslationY((float) (Math.sin(angle) * radius * progress));
            child.setAlpha(progress);
            // Items are GONE at progress 0, so collapsed items take no touches.
            child.setVisibility(progress > 0f ? View.VISIBLE : View.GONE);
            index++;
        }
    }
}
