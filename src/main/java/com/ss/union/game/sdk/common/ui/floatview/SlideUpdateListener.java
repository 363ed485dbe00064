/*
 * Animator listener that moves the float view's window x in a straight line between two ends on
 * each frame and then applies the layout.
 */
package com.ss.union.game.sdk.common.ui.floatview;

import android.animation.ValueAnimator;

/**
 * 横向滑动动画的每一帧写回 layoutParams.x 并刷新窗口
 */
class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BaseFloatView floatView;
    private final int startX;
    private final int endX;

    SlideUpdateListener(BaseFloatView floatView, int startX, int endX) {
        this.floatView = floatView;
        this.startX = startX;
        this.endX = endX;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated fraction, after the interpolator, sets how far along the move is; e.g.
        // start 0, end 300 and fraction 0.5 give x 150, rounded to a whole pixel.
        floatView.layoutParams.x = startX + Math.round((endX - startX) * animation.getAnimatedFraction());
        floatView.updateLayout();
    }
}
