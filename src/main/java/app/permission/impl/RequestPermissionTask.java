package app.permission.impl;

import android.app.Activity;

import java.util.Queue;

import app.permission.model.PermissionItem;

/**
 * Reruns request with the same arguments; it is posted when the call comes from a
 * background thread.
 */
class RequestPermissionTask implements Runnable {
    final PermissionHelper owner;
    final Activity activity;
    final Queue<PermissionItem> queue;
    final Runnable task;

    RequestPermissionTask(PermissionHelper owner, Activity activity, Queue<PermissionItem> queue, Runnable task) {
        this.owner = owner;
        this.activity = activity;
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        owner.request(activity, queue, task);
    }
}
