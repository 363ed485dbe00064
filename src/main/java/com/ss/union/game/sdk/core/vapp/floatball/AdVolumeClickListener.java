/*
 * Handles taps on the volume-state icon; outside ad mode a tap does nothing.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.view.View;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.vapp.VAppActions;

class AdVolumeClickListener implements View.OnClickListener {
    private final FloatBallView ballView;

    AdVolumeClickListener(FloatBallView ballView) {
        this.ballView = ballView;
    }


    @Override
    public void onClick(View v) {
        if (ballView.isAdMode()) {
            ballView.layoutParams.alpha = 1f;
            // When x lies beyond the ad-mode limits, the ball is only pulled back inside and
            // dismissal is scheduled, without toggling the menu.
            if (ballView.isOutOfBounds()) {
                ballView.clampX();
                ballView.scheduleDismiss();
            } else {
                ballView.removeUseTips();
                ballView.showRedDots = false;
                ballView.updateRedDots();
                ballView.pendingCollapse = false;
                // Drops every pending callback, including the timed CollapseRunnable, so an
                // earlier timer cannot undo this manual toggle.
                ballView.handler.removeCallbacksAndMessages(null);
                ballView.clampX();
                ballView.updateDirection();
                ballView.sectorLayout.setBackgroundResource(ResUtils.getDrawableId("lg_v_float_ad_mode_bg"));
                ballView.sectorLayout.toggle();
                // The click is reported only when mode is AD_EXPAND_MODE after toggle() has run.
                if (ballView.mode == FloatBallView.Mode.AD_EXPAND_MODE) {
                    VAppActions.onVolumeStateClick();
                }
            }
        }
    }
}
