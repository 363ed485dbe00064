/*
 * Runs AppLogInitializer.init, then advances; in the manual chain it comes after post-permission
 * setup and before ads.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.AppLogInitializer;

import com.ss.union.game.sdk.common.util.Task;

public class AppLogInitTask extends Task {
    @Override
    public String toString() {
        return "AppLogInit";
    }

    @Override
    public void run() {
        AppLogInitializer.init();
        next();
    }
}
