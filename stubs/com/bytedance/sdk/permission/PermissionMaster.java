// Stand-in for the dynamic-permission SDK (com.bytedance.sdk.permission): over the Activity's own permission calls; a headless Fragment asks and hands the answer to the callback.
package com.bytedance.sdk.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.bytedance.sdk.permission.dynamic_permission.callback.SingleDynamicPermissionCallback;
import com.bytedance.sdk.permission.dynamic_permission.entity.DynamicPermissionResult;
import com.bytedance.sdk.permission.dynamic_permission.in.IDynamicPermission;

public class PermissionMaster implements IDynamicPermission {
    public static final String FRAGMENT_TAG = "dynamic_permission_request";

    public static IDynamicPermission createDynamicPermissionMaster() {
        return new PermissionMaster();
    }

    @Override
    public boolean isGranted(Activity activity, String permission) {
        return activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isSelectedNoPrompt(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && !isGranted(activity, permission)
                && !activity.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void requestSinglePermission(Activity activity, String permission, SingleDynamicPermissionCallback callback) {
        if (Build.VERSION.SDK_INT < 23 || isGranted(activity, permission)) {
            callback.onResult(new DynamicPermissionResult(permission));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
    }

    public static class RequestFragment extends Fragment {
        String permission;
        SingleDynamicPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permission == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(new String[]{permission}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(new DynamicPermissionResult(permission));
        }
    }
}
