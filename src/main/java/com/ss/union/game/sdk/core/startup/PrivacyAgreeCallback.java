package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.init.fragment.PrivacyPolicyFragment;

import lib.kit.base.common.shared.core.util.monitor.timing.StageTimer;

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
