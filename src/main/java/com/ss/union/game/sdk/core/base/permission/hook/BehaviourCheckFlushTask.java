/*
 * Runnable posted to the main thread that asks BehaviourCheckManager to dispatch its
 * behaviour-check state.
 */
package com.ss.union.game.sdk.core.base.permission.hook;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;

final class BehaviourCheckFlushTask implements Runnable {

    @Override
    public void run() {
        BehaviourCheckManager.getInstance().dispatchStart();
    }
}
