/*
 * Receives the result of one permission request and moves PermissionHelper's queue forward. It
 * holds everything requestNext needs to continue: the permission master, the remaining queue, the
 * activity and the completion runnable. It also holds this item's delayed tips task.
 */
package app.permission.impl;

import android.app.Activity;

import com.bytedance.sdk.permission.dynamic_permission.callback.SingleDynamicPermissionCallback;
import com.bytedance.sdk.permission.dynamic_permission.entity.DynamicPermissionResult;
import com.bytedance.sdk.permission.dynamic_permission.in.IDynamicPermission;

import app.permission.model.PermissionItem;
import com.ss.union.game.sdk.common.util.ThreadHelper;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.util.Queue;

class SinglePermissionCallback implements SingleDynamicPermissionCallback {
    final PermissionHelper owner;
    final Runnable tipsTask;
    final IDynamicPermission permission;
    final Queue<PermissionItem> queue;
    final Activity activity;
    final Runnable onComplete;

    SinglePermissionCallback(
        PermissionHelper owner,
        Runnable tipsTask,
        IDynamicPermission permission,
        Queue<PermissionItem> queue,
        Activity activity,
        Runnable onComplete
    ) {
        this.owner = owner;
        this.tipsTask = tipsTask;
        this.permission = permission;
        this.queue = queue;
        this.activity = activity;
        this.onComplete = onComplete;
    }

    @Override
    public void onResult(DynamicPermissionResult dynamicPermissionResult) {
        LogUtil.logMessage("requestSinglePermission.onResult = " + dynamicPermissionResult.permissionName);
        // A non-null tipsTask means this item had tips. Removing the task stops an overlay that is
        // still pending, and dismiss hides one that has already appeared.
        if (tipsTask != null) {
            ThreadHelper.removeFromMainThread(tipsTask);
            owner.reminder.dismiss();
        }
        // The result is not checked, so a denied permission moves on to the next item just like a
        // granted one.
        owner.requestNext(permission, queue, activity, onComplete);
    }
}
