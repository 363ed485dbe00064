/*
 * Posted by exitAdMode after detaching: it shows the plain ball icon, re-adds the view and posts
 * AutoHideRunnable three seconds later.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.view.View;

class ShowBallRunnable implements Runnable {
    final FloatBallView ballView;

    ShowBallRunnable(FloatBallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public void run() {
        ballView.ballIcon.setVisibility(View.VISIBLE);
        ballView.addViewQuietly();
        ballView.handler.postDelayed(new AutoHideRunnable(this), 3000);
    }
}
