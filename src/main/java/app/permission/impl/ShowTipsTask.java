/*
 * Runnable that PermissionHelper.requestNext posts with a delay. When it fires, it shows the given
 * item's tips over the given activity, using the helper's shared reminder.
 */
package app.permission.impl;

import android.app.Activity;

import app.permission.model.PermissionItem;
import com.ss.union.game.sdk.common.util.log.LogUtil;

class ShowTipsTask implements Runnable {
    final PermissionHelper owner;
    final PermissionItem item;
    final Activity activity;

    ShowTipsTask(PermissionHelper owner, PermissionItem item, Activity activity) {
        this.owner = owner;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtil.logMessage("show delayShowUI" + item.permissionName);
        owner.reminder.show(activity, item);
    }
}
