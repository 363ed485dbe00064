/*
 * Holds a request and three progress values and, when run, passes them unchanged and in the same
 * order to the owner's delegate onNetProgress, so ThreadedNetListener can queue progress updates
 * through TeaSafeThread.
 */
package com.ss.union.game.sdk.core.base.event;

import app.net.api.PostRequest;

class NetProgressRunnable implements Runnable {
    final ThreadedNetListener owner;
    final PostRequest event;
    final float progressA;
    final float progressB;
    final float progressC;

    NetProgressRunnable(ThreadedNetListener owner, PostRequest event, float progressA, float progressB, float progressC) {
        this.owner = owner;
        this.event = event;
        this.progressA = progressA;
        this.progressB = progressB;
        this.progressC = progressC;
    }

    @Override
    public void run() {
        this.owner.delegate.onNetProgress(this.event, this.progressA, this.progressB, this.progressC);
    }
}
