/*
 * Contract for showing a prompt about one permission item over an activity, and for dismissing it.
 */
package app.permission.api;

import android.app.Activity;

import app.permission.model.PermissionItem;

public interface PermissionReminder {
    void show(Activity activity, PermissionItem item);

    void dismiss();
}
