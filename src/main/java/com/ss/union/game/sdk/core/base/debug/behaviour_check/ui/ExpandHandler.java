/*
 * Handler bound to the given looper that collapses an expanded dock of the floating view back to
 * its normal state.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

class ExpandHandler extends Handler {

    final BehaviourCheckFloatView owner;

    ExpandHandler(BehaviourCheckFloatView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // delayed message: collapse an expanded dock back to its normal state
        if (msg.what == 99) {
            switch (owner.dockPosition) {
                case LEFT_EXPEND:
                    owner.dockLeftNormal();
                    break;
                case RIGHT_EXPEND:
                    owner.dockRightNormal();
                    break;
            }
        }
    }
}
