/*
 * Asks for runtime permissions one at a time from a queue of PermissionItem entries, on the main
 * thread. request first moves itself to the main thread if needed and strips items that are
 * already granted. It then calls requestNext, which polls one item, schedules its tips overlay
 * after a delay and asks the permission SDK for it. The SinglePermissionCallback for that item
 * cancels or dismisses the tips and calls requestNext again. The caller's queue is consumed in
 * place. The completion runnable runs once the queue is drained, or at once if nothing is left or
 * setup throws.
 */
package app.permission.impl;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.permission.PermissionMaster;
import com.bytedance.sdk.permission.dynamic_permission.in.IDynamicPermission;

import app.permission.api.PermissionReminder;
import app.permission.api.PermissionService;
import app.permission.model.PermissionItem;
import com.ss.union.game.sdk.common.util.ThreadHelper;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.util.Iterator;
import java.util.Queue;

/**
 * <p>
 * 一个权限项有两个属性，tips 以及 permissionName
 * <p>
 * tips 是一个字符串，
 * tips 为 "" 默认不提示
 * <p>
 * permissionName 是具体的权限名
 */
public class PermissionHelper implements PermissionService {
    /**
     * Package-visible so ShowTipsTask and SinglePermissionCallback show and dismiss the same
     * overlay.
     */
    PermissionReminder reminder = new PermissionReminderImpl();

    /**
     * The holder class creates the instance only when getInstance first loads it, and JVM class
     * initialization makes that happen once.
     */
    private static class PermissionHelperHolder {
        static PermissionHelper INSTANCE = new PermissionHelper();
    }

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return PermissionHelperHolder.INSTANCE;
    }

    /**
     * 申请一个权限队列
     *
     * @param activity                  当前Activity
     * @param requirePermissionQueue    要申请的权限
     * @param applyPermissionCompletion 申请完成的任务
     */

    @Override
    public void request(Activity activity, Queue<PermissionItem> requirePermissionQueue, Runnable applyPermissionCompletion) {
        // Off the main thread the same call is reposted through RequestPermissionTask, so
        // completion runs later on the main thread, after this method has returned.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.postToMainThread(new RequestPermissionTask(this, activity, requirePermissionQueue, applyPermissionCompletion));
            return;
        }
        try {
            IDynamicPermission dynamicPermissionMaster = PermissionMaster.createDynamicPermissionMaster();
            // filterGranted removes granted items from the queue itself, so its return value is
            // not needed here.
            filterGranted(dynamicPermissionMaster, activity, requirePermissionQueue);
            // Example: if both items of a two-item queue are already granted, the queue is now
            // empty and completion runs without any system dialog.
            if (requirePermissionQueue == null || requirePermissionQueue.size() == 0) {
                LogUtil.logMessage("requirePermissionQueue == null or requirePermissionQueue.size() = 0");
                applyPermissionCompletion.run();
            } else {
                requestNext(dynamicPermissionMaster, requirePermissionQueue, activity, applyPermissionCompletion);
            }
        } catch (Exception e) {
            // Any failure while creating the master or checking grants still runs completion, so
            // the caller is not left waiting.
            LogUtil.logMessage("e  = " + e);
            applyPermissionCompletion.run();
        }
    }

    /**
     * 从队列中取出下一个权限并申请
     */
    final void requestNext(
        IDynamicPermission dynamicPermissionMaster,
        Queue<PermissionItem> requirePermissionQueue,
        Activity activity,
        Runnable applyPermissionCompletion
    ) {
        // poll removes the item, so each item is asked for once and the queue shrinks as the chain
        // advances.
        PermissionItem item = requirePermissionQueue.poll();
        // An empty queue ends the chain: it dismisses any overlay still shown, then runs
        // completion.
        if (item == null) {
            LogUtil.logMessage("reminderUi.dismiss");
            reminder.dismiss();
            applyPermissionCompletion.run();
            return;
        }
        ShowTipsTask delayShowUITask = null;
        // Items with null or empty tips get no overlay and a null task, which tells the callback
        // there is nothing to cancel.
        if (!TextUtils.isEmpty(item.tips)) {
            delayShowUITask = new ShowTipsTask(this, item, activity);
            // The overlay appears only if no result has arrived within 500 ms; a result that comes
            // first removes the pending task.
            ThreadHelper.postToMainThreadDelayed(delayShowUITask, 500);
        }
        SinglePermissionCallback callback = new SinglePermissionCallback(
            this, delayShowUITask, dynamicPermissionMaster, requirePermissionQueue, activity, applyPermissionCompletion
        );
        dynamicPermissionMaster.requestSinglePermission(activity, item.permissionName, callback);
    }

    /**
     * 过滤已授权的权限
     */
    private Queue<PermissionItem> filterGranted(
        IDynamicPermission dynamicPermissionMaster,
        Activity activity,
        Queue<PermissionItem> requirePermissionQueue
    ) {
        // Removal goes through the iterator rather than the queue, so the loop does not trip a
        // ConcurrentModificationException.
        if (requirePermissionQueue != null) {
            Iterator<PermissionItem> iterator = requirePermissionQueue.iterator();
            while (iterator.hasNext()) {
                PermissionItem p = iterator.next();
                boolean granted = dynamicPermissionMaster.isGranted(activity, p.permissionName);
                if (granted) {
                    iterator.remove();
                }
            }
        }
        return requirePermissionQueue;
    }

}
