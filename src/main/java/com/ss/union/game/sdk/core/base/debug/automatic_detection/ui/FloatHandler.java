/*
 * Main-thread handler that carries out the floating ball's delayed auto-collapse. When a
 * MSG_AUTO_COLLAPSE message arrives, an expanded ball returns to the normal state on its current
 * side.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

class FloatHandler extends Handler {
    final LGAutomaticDetectionFloatView floatView;

    FloatHandler(LGAutomaticDetectionFloatView floatView, Looper mainLooper) {
        super(mainLooper);
        this.floatView = floatView;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what == LGAutomaticDetectionFloatView.MSG_AUTO_COLLAPSE) {
            switch (floatView.dockState) {
                case LEFT_EXPEND:
                    floatView.showLeftNormal();
                    break;
                case RIGHT_EXPEND:
                    floatView.showRightNormal();
                    break;
                // Messages that arrive while the ball is already in a normal state are ignored.
                default:
                    break;
            }
        }
    }
}
