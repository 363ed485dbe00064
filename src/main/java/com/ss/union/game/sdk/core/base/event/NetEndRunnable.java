/*
 * Holds a request and, when run, passes it to the owner's delegate onNetEnd, so
 * ThreadedNetListener can hand the end callback to TeaSafeThread.
 */
package com.ss.union.game.sdk.core.base.event;

import app.net.api.PostRequest;

class NetEndRunnable implements Runnable {
    final ThreadedNetListener owner;
    final PostRequest event;

    NetEndRunnable(ThreadedNetListener owner, PostRequest event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        this.owner.delegate.onNetEnd(this.event);
    }
}
