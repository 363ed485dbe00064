/*
 * Finish listener for the splash chain: runs the base onFinish, then notifies the caller's splash
 * callback unless it is null.
 */
package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.base.init.callback.LGSplashInitCallback;

import com.ss.union.game.sdk.common.util.TaskChain;

final class SplashFinishListener extends TaskChain.FinishListener {
    final LGSplashInitCallback callback;

    SplashFinishListener(LGSplashInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (this.callback != null) {
            this.callback.onFinish();
        }
    }
}
