/*
 * Agreement listener for the privacy dialog. It stops the CoreInit timer started by
 * PrivacyPolicyRunnable, then completes the privacy check through the PrivacyPolicyInit behind
 * that runnable.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.init.fragment.PrivacyPolicyFragment;

import com.ss.union.game.sdk.common.util.StageTimer;

class PrivacyAgreeCallback implements PrivacyPolicyFragment.PrivacyPolicyCallback {
    final PrivacyPolicyRunnable owner;

    PrivacyAgreeCallback(PrivacyPolicyRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAgreed() {
        StageTimer.getInstance().end("CoreInit");
        owner.owner.finishPrivacyCheck();
    }
}
