/*
 * A chain step named PayInit that passes control straight to the next task without other work.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.common.util.Task;

public class PayInitTask extends Task {
    @Override
    public String toString() {
        return "PayInit";
    }

    @Override
    public void run() {
        next();
    }
}
