/*
 * Runs LoginAvailability.initAccount, then advances the chain; AccountInit is the name it is timed
 * under.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.component.LoginAvailability;

import com.ss.union.game.sdk.common.util.Task;

public class AccountInitTask extends Task {
    @Override
    public String toString() {
        return "AccountInit";
    }

    @Override
    public void run() {
        LoginAvailability.initAccount();
        next();
    }
}
