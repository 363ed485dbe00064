package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.TTAdComponent;

import game.sdk.shared.library.core.support.utils.task.Task;

public class AdInitTask extends Task {
    @Override
    public String toString() {
        return "AdInit";
    }

    /**
     * next() must be called or the chain stops after this task.
     */
    @Override
    public void run() {
        TTAdComponent.init();
        next();
    }
}
