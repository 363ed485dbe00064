/*
 * Startup task that shows an upgrade dialog from the stored upgrade config, at most once per day
 * unless the upgrade is forced. When the dialog is shown, UpgradeCallback finishes the task on
 * close or cancel. Every other path finishes the task immediately.
 */
package com.ss.union.game.sdk.core.startup;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ss.union.game.sdk.core.init.bean.GameSDKOption;
import com.ss.union.game.sdk.core.appupgrade.event.UpgradeTracker;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.upgrade.fragment.AppUpgradeFragment;

import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.InitTask;

public class AppUpgradeInit extends InitTask {
    @Override
    public void run() {
        showUpgradeIfNeeded(GameOptionApplier.OptionPrefs.ExtraOptionHolder.option);
    }

    private void showUpgradeIfNeeded(GameSDKOption.UpgradeConfig config) {
        if (config == null || TextUtils.isEmpty(config.url)) {
            finish();
            return;
        }
        // -1 means the prompt was never shown. A time stored earlier today skips a non-forced
        // prompt, while -1 or yesterday's time lets it show.
        long lastUpgradeTime = SpUtils.getDefault().getLong(
                "key_app_upgrade_tip_time", -1L);
        if (config.forced || !(lastUpgradeTime >= 0L && DateUtils.isToday(lastUpgradeTime))) {
            // The timestamp is saved before the dialog appears, so a second launch on the same day
            // skips it however this dialog ends.
            SpUtils.getDefault().putLong("key_app_upgrade_tip_time", System.currentTimeMillis());
            UpgradeTracker.trackShow(config.forced);
            AppUpgradeFragment.show(
                    config.upgradeType,
                    config.info,
                    config.url,
                    config.version,
                    config.forced, new UpgradeCallback(this));
        } else {
            //当日已经展示过升级弹窗
            finish();
        }
    }

    @Override
    public String toString() {
        return "AppUpgradeInit";
    }
}
