/*
 * Main-thread runnable that finishes PermissionInit once permission handling has completed.
 */
package com.ss.union.game.sdk.core.startup;

class PermissionDoneRunnable implements Runnable {
    final PermissionInit owner;

    PermissionDoneRunnable(PermissionInit owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.finish();
    }
}
