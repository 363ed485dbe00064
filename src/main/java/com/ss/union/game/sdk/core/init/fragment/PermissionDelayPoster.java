/*
 * Callback handed to PermissionManager. When run, it schedules a PermissionResultTask 100 ms later
 * through ThreadHelper, and that task calls releasePresenter on the stored fragment.
 */
package com.ss.union.game.sdk.core.init.fragment;

import com.ss.union.game.sdk.common.util.ThreadHelper;

class PermissionDelayPoster implements Runnable {
    final PermissionFragment fragment;

    PermissionDelayPoster(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ThreadHelper.postDelayed(new PermissionResultTask(this), 100L);
    }
}
