/*
 * Passes the splash callback to DevKitComponent.initSplash and advances the chain as soon as that
 * call returns, without waiting on the callback.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.DevKitComponent;
import com.ss.union.game.sdk.core.base.init.callback.LGSplashInitCallback;

import com.ss.union.game.sdk.common.util.Task;

public class SplashInitTask extends Task {
    private LGSplashInitCallback callback;

    public SplashInitTask(LGSplashInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DevKitComponent.initSplash(callback);
        next();
    }
}
