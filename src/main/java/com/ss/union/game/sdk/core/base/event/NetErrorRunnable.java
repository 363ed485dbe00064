/*
 * Holds a request and its error response and, when run, passes both to the owner's delegate
 * onNetError, so the error callback can be handed to TeaSafeThread.
 */
package com.ss.union.game.sdk.core.base.event;

import app.net.api.PostRequest;
import app.net.response.NetResponse2;

class NetErrorRunnable implements Runnable {
    final ThreadedNetListener owner;
    final PostRequest event;
    final NetResponse2 error;

    NetErrorRunnable(ThreadedNetListener owner, PostRequest event, NetResponse2 error) {
        this.owner = owner;
        this.event = event;
        this.error = error;
    }

    @Override
    public void run() {
        this.owner.delegate.onNetError(this.event, this.error);
    }
}
