/*
 * Contract for requesting a queue of permission items on an activity, taking a runnable for when
 * the requests are complete.
 */
package app.permission.api;

import android.app.Activity;

import java.util.Queue;

import app.permission.model.PermissionItem;

public interface PermissionService {
    void request(Activity activity, Queue<PermissionItem> requirePermissionQueue, Runnable applyPermissionCompletion);
}
