/*
 * Handles the force-update button: records the event and starts the upgrade in forced mode, which
 * keeps the dialog open to show download progress.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.appupgrade.event.UpgradeTracker;
import com.ss.union.game.sdk.core.log.Logger;

class ForceUpdateClickListener implements View.OnClickListener {

    final AppUpgradeFragment fragment;

    ForceUpdateClickListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.log("user click force update");
        UpgradeTracker.trackForceUpdate();
        fragment.startUpgrade(true);
    }
}
