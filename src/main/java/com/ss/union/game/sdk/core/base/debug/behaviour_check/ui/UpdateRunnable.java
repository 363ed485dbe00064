/*
 * A task that reapplies the floating view's dock layout when it runs.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

class UpdateRunnable implements Runnable {

    final BehaviourCheckFloatView owner;

    UpdateRunnable(BehaviourCheckFloatView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.applyDock();
    }
}
