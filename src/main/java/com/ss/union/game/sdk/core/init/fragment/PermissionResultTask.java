/*
 * Second step of result handling: reaches the fragment through its PermissionDelayPoster and calls
 * releasePresenter to decide what follows.
 */
package com.ss.union.game.sdk.core.init.fragment;

class PermissionResultTask implements Runnable {
    final PermissionDelayPoster poster;

    PermissionResultTask(PermissionDelayPoster poster) {
        this.poster = poster;
    }

    @Override
    public void run() {
        this.poster.fragment.releasePresenter();
    }
}
