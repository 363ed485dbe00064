/*
 * Shows a single PermissionRemindLayout overlay over an activity's content view and removes it
 * again. show creates and attaches the layout on first use; after that it only replaces the tips
 * text. dismiss detaches the layout and clears both fields, so the next show builds a fresh one.
 * Failures in either step are logged, not thrown.
 */
package app.permission.impl;

import android.app.Activity;
import android.view.ViewGroup;

import app.permission.api.PermissionReminder;
import app.permission.model.PermissionItem;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import com.ss.union.game.sdk.common.permission.ui.PermissionRemindLayout;

public class PermissionReminderImpl implements PermissionReminder {
    private static final String TAG = "PermissionReminderImpl";
    private ViewGroup parent;
    private PermissionRemindLayout layout;

    @Override
    public void show(Activity activity, PermissionItem item) {
        if (activity == null) {
            LogUtil.log(TAG, "activity is null");
            return;
        }
        if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            LogUtil.log(TAG, "getWindow or getDecorView is null");
            return;
        }
        try {
            // While a layout is attached, a later show only updates its text, even when called
            // with a different activity.
            if (layout != null) {
                layout.setTips(item.tips);
                return;
            }
            // android.R.id.content is the activity's content frame, so the added layout sits above
            // the app's own views.
            parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            layout = new PermissionRemindLayout(activity);
            layout.setTips(item.tips);
            parent.addView(layout);
            LogUtil.log(TAG, "PermissionReminderImpl show success");
        } catch (Exception e) {
            LogUtil.log(TAG, "e = " + e);
        }
    }

    @Override
    public void dismiss() {
        try {
            LogUtil.log(TAG, "mParent = null ?  " + (parent == null) + "--permissionRemindLayout = null ? " + (layout == null));
            // Only parent is checked, because show sets layout right after it and both are cleared
            // together here.
            if (parent != null) {
                parent.removeView(layout);
                layout = null;
                parent = null;
            }
        } catch (Exception e) {
            LogUtil.log(TAG, "e = " + e);
        }

    }
}
