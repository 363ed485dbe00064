/*
 * Holds a request and, when run, passes it to the owner's delegate onNetStart, so
 * ThreadedNetListener can hand the start callback to TeaSafeThread.
 */
package com.ss.union.game.sdk.core.base.event;

import app.net.api.PostRequest;

class NetStartRunnable implements Runnable {
    final ThreadedNetListener owner;
    final PostRequest event;

    NetStartRunnable(ThreadedNetListener owner, PostRequest event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        this.owner.delegate.onNetStart(this.event);
    }
}
