/*
 * Initializes TTAdComponent, then hands control to the next task; AdInit is the name the timing
 * logger records.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.TTAdComponent;

import com.ss.union.game.sdk.common.util.Task;

public class AdInitTask extends Task {
    @Override
    public String toString() {
        return "AdInit";
    }

    @Override
    public void run() {
        TTAdComponent.init();
        next();
    }
}
