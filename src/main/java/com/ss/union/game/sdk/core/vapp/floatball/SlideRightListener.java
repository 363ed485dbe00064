/*
 * Animator listener for the slide to the right edge; when the slide ends it sets the sector
 * layout's direction to true, refreshes the red dots and schedules dismissal, in that order.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideRightListener extends AnimatorListenerAdapter {
    private final FloatBallView ballView;

    SlideRightListener(FloatBallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 贴边后扇形菜单朝屏幕内侧展开，并开始自动隐藏的计时
        ballView.sectorLayout.setDirectionRight(true);
        ballView.updateRedDots();
        ballView.scheduleDismiss();
    }
}
