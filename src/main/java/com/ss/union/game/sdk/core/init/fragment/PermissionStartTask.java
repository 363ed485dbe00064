/*
 * Posted by PermissionFragment.initData to run 100 ms later; it calls tryLazyLoad to start the
 * first permission request.
 */
package com.ss.union.game.sdk.core.init.fragment;

class PermissionStartTask implements Runnable {
    final PermissionFragment fragment;

    PermissionStartTask(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.tryLazyLoad();
    }
}
