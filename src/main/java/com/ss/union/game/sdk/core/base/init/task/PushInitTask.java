/*
 * Initializes push support with the application from AppContext, then advances; only the splash
 * chain uses it, right after the base step.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.PushComponent;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.Task;

public class PushInitTask extends Task {

    @Override
    public String toString() {
        return "PushInit";
    }

    @Override
    public void run() {
        PushComponent.init(AppContext.getApplication());
        next();
    }
}
