/*
 * Holds a request and its response and, when run, passes both to the owner's delegate
 * onNetSuccess, so ThreadedNetListener can hand the success callback to TeaSafeThread.
 */
package com.ss.union.game.sdk.core.base.event;

import app.net.api.PostRequest;
import app.net.response.NetResponse2;

class NetSuccessRunnable implements Runnable {
    final ThreadedNetListener owner;
    final PostRequest event;
    final NetResponse2 response;

    NetSuccessRunnable(ThreadedNetListener owner, PostRequest event, NetResponse2 response) {
        this.owner = owner;
        this.event = event;
        this.response = response;
    }

    @Override
    public void run() {
        this.owner.delegate.onNetSuccess(this.event, this.response);
    }
}
