// Stand-in for the dynamic-permission SDK (com.bytedance.sdk.permission): checks and requests runtime permissions.
package com.bytedance.sdk.permission.dynamic_permission.in;

import android.app.Activity;

import com.bytedance.sdk.permission.dynamic_permission.callback.SingleDynamicPermissionCallback;

public interface IDynamicPermission {
    boolean isGranted(Activity activity, String permission);

    boolean isSelectedNoPrompt(Activity activity, String permission);

    void requestSinglePermission(Activity activity, String permission, SingleDynamicPermissionCallback callback);
}
