package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.update.callback.UpgradeListener;

class UpgradeCallback implements UpgradeListener {
    final AppUpgradeInit owner;

    UpgradeCallback(AppUpgradeInit owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.finish();
    }

    @Override
    public void onCancel() {
        owner.finish();
    }
}
