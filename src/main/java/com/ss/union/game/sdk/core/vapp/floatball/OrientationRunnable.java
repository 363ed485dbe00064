/*
 * Runs 200 ms after an orientation change: it re-reads the screen size, puts the ball at the right
 * limit for the current mode and about a third of the way down, then updates the layout and
 * schedules dismissal.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.view.WindowManager;

import com.ss.union.game.sdk.common.ui.floatview.BaseFloatView;

class OrientationRunnable implements Runnable {
    private final FloatBallView ballView;

    OrientationRunnable(FloatBallView ballView) {
        this.ballView = ballView;
    }


    @Override
    public void run() {
        // 重新获取屏幕宽高
        ballView.screenWidth = BaseFloatView.getScreenWidth(ballView.activity);
        ballView.screenHeight = BaseFloatView.getScreenHeight(ballView.activity);
        if (ballView.isAdMode()) {
            // Same right limits as FloatBallView.getMaxX in each mode.
            ballView.layoutParams.x = ballView.screenWidth - ballView.dpToPx(106);
        } else {
            ballView.layoutParams.x = ballView.screenWidth - ballView.container.getMeasuredWidth() - ballView.dpToPx(8);
        }
        // Example: height 1920 and container height 120 give y = 640 - 60 = 580.
        ballView.layoutParams.y = ballView.screenHeight / 3 - ballView.container.getMeasuredHeight() / 2;
        ballView.layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        ballView.updateLayout();
        ballView.scheduleDismiss();
    }
}
