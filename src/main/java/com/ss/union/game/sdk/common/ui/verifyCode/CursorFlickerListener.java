/*
 * Animator listener that sets the code view's cursor alpha to the animated value each frame,
 * skipping frames while there is no cursor view. The animator must produce float values, or the
 * cast fails.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.animation.ValueAnimator;

/**
 * 光标闪烁：把动画值作为光标透明度
 */
class CursorFlickerListener implements ValueAnimator.AnimatorUpdateListener {
    private final CodeView codeView;

    CursorFlickerListener(CodeView codeView) {
        this.codeView = codeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (codeView.cursorView != null) {
            codeView.cursorView.setAlpha((float) animation.getAnimatedValue());
        }
    }
}
