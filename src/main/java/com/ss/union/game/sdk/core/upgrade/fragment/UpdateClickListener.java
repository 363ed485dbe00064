/*
 * Handles the non-forced update button: records the event, then starts the upgrade with force off,
 * which closes the dialog once the download flow or browser launch has been started.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.appupgrade.event.UpgradeTracker;
import com.ss.union.game.sdk.core.log.Logger;

class UpdateClickListener implements View.OnClickListener {

    final AppUpgradeFragment fragment;

    UpdateClickListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.log("user click update");
        UpgradeTracker.trackUpdate();
        fragment.startUpgrade(false);
    }
}
