/*
 * Click listener for the ball itself; each click goes to FloatBallView.openClickUrl, and the
 * listener keeps no state besides the ball reference.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.view.View;

class BallClickListener implements View.OnClickListener {
    private final FloatBallView ballView;

    BallClickListener(FloatBallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public void onClick(View v) {
        ballView.openClickUrl();
    }
}
