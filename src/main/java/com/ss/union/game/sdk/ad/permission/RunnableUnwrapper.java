/*
 * Posted task that, when run, calls the Runnable held by the DelayedRunnable that created it.
 */
package com.ss.union.game.sdk.ad.permission;

class RunnableUnwrapper implements Runnable
{
    final DelayedRunnable task;

    RunnableUnwrapper(DelayedRunnable delayed)
    {
        this.task = delayed;
    }

    public void run()
    {
        task.runnable.run();
    }
}
