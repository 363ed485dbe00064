/*
 * Applies the sector layout's expand and collapse events while the ball is in ad-voucher mode,
 * switching the ball's mode, slide permission, volume icon and sector background. The two flags
 * start both true, so the first event of either kind is accepted. After that, each handler runs
 * only if the opposite event came last, so a repeated event of the same kind is ignored.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.vapp.buoy.sector.SectorFrameLayout;

class AdModeListener implements SectorFrameLayout.StateListener {
    final FloatBallView ballView;
    private boolean expanded;
    // 是否收起
    private boolean collapsed;

    AdModeListener(FloatBallView ballView) {
        this.ballView = ballView;
        expanded = true;
        collapsed = true;
    }

    @Override
    public void onExpanded() {
        // An expand event is accepted only after a collapse (or as the first event).
        if (!collapsed) {
            return;
        }
        ballView.showUseTips();
        ballView.mode = FloatBallView.Mode.AD_EXPAND_MODE;
        ballView.container.setSlideEnabled(false);
        collapsed = false;
        expanded = true;
        ballView.volumeStateIcon.setImageResource(ResUtils.getDrawableId("lg_v_float_ad_mode_volume_close"));
        ballView.sectorLayout.setBackgroundResource(ResUtils.getDrawableId("lg_v_float_ad_mode_bg"));
        ballView.cancelAnimation();
        // 移除悬浮球隐藏的消息，并拦上3秒之后消失
        ballView.handler.removeCallbacks(ballView.collapseRunnable);
        // Uses the single shared runnable, so removing it first leaves at most one timed collapse
        // queued.
        ballView.handler.postDelayed(ballView.collapseRunnable, 3000);
    }

    @Override
    public void onCollapsed() {
        if (!expanded) {
            return;
        }
        ballView.mode = FloatBallView.Mode.AD_COLLAPSE_MODE;
        ballView.container.setSlideEnabled(true);
        collapsed = true;
        expanded = false;
        ballView.volumeStateIcon.setImageResource(ResUtils.getDrawableId("lg_v_float_ad_mode_volume_open"));
        ballView.sectorLayout.setBackground(null);
        // CollapseRunnable sets pendingCollapse, so a timed collapse snaps straight to the edge,
        // while a tap-driven collapse schedules dismissal instead; the flag is cleared either way.
        if (ballView.pendingCollapse) {
            ballView.snapToEdge(0);
        } else {
            ballView.scheduleDismiss();
        }
        ballView.pendingCollapse = false;
    }
}
