/*
 * Routes a click on the floating ball by its dock state. A collapsed ball expands toward the side
 * it is docked on, and an expanded ball opens the detection detail dialog.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.view.View;

/**
 * 悬浮窗点击: 收起状态时展开, 展开状态时打开检测详情
 */
class FloatClickListener implements View.OnClickListener {
    final LGAutomaticDetectionFloatView floatView;

    FloatClickListener(LGAutomaticDetectionFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View view) {
        switch (floatView.dockState) {
            case RIGHT_NORMAL:
                floatView.expandRight();
                break;
            case LEFT_NORMAL:
                floatView.expandLeft();
                break;
            case LEFT_EXPEND:
            case RIGHT_EXPEND:
                floatView.openDetail();
                break;
            default:
                break;
        }
    }
}
