package com.ss.union.game.sdk.common.util;

/**
 * One step of a TaskChain; the chain moves on when the task calls next().
 */
public abstract class Task {
    TaskChain chain;

    public abstract void run();

    /**
     * Does nothing outside a chain. The chain also ignores it unless this is the running task.
     */
    public void next() {
        if (chain != null) {
            chain.next(this);
        }
    }
}
