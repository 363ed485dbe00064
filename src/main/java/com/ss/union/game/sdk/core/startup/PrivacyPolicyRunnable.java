/*
 * Main-thread step that starts the CoreInit timer and shows the privacy dialog.
 * PrivacyAgreeCallback ends the timer and completes the check on agreement.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.init.fragment.PrivacyPolicyFragment;

import com.ss.union.game.sdk.common.util.StageTimer;

class PrivacyPolicyRunnable implements Runnable {
    final PrivacyPolicyInit owner;

    PrivacyPolicyRunnable(PrivacyPolicyInit owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StageTimer.getInstance().start("CoreInit");
        PrivacyPolicyFragment.show(new PrivacyAgreeCallback(this));
    }
}
