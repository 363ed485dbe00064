/*
 * Click listener for the ball button inside the sector menu; it keeps only the ball reference and
 * calls openClickUrl on each click.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.view.View;

class VappClickListener implements View.OnClickListener {
    private final FloatBallView ballView;

    VappClickListener(FloatBallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public void onClick(View v) {
        // 扇形菜单里的悬浮球按钮，与点击悬浮球相同
        ballView.openClickUrl();
    }
}
