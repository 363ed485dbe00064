/*
 * Ends AppUpgradeInit whether the upgrade dialog is closed or cancelled. The interface is named by
 * its full path because it shares this class's simple name.
 */
package com.ss.union.game.sdk.core.startup;

class UpgradeCallback implements com.ss.union.game.sdk.core.appupgrade.callback.UpgradeCallback {
    final AppUpgradeInit owner;

    UpgradeCallback(AppUpgradeInit owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.finish();
    }

    @Override
    public void onCancel() {
        owner.finish();
    }
}
