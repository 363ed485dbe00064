/*
 * Defers a caller's Runnable: running this object posts a RunnableUnwrapper through
 * ThreadHelper.postDelayed with a delay of 100.
 */
package com.ss.union.game.sdk.ad.permission;

import com.ss.union.game.sdk.common.util.ThreadHelper;

final class DelayedRunnable implements Runnable
{
    final Runnable runnable;

    DelayedRunnable(Runnable runnable)
    {
        this.runnable = runnable;
    }

    public void run()
    {
        ThreadHelper.postDelayed(new RunnableUnwrapper(this), 100L);
    }
}
