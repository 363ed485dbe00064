/*
 * A Task whose finish moves on by calling next from Task.
 */
package com.ss.union.game.sdk.common.util;

public abstract class InitTask extends Task {
    public void finish() {
        next();
    }
}
