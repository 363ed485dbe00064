// Stand-in for the dynamic-permission SDK (com.bytedance.sdk.permission): the answer to one permission request.
package com.bytedance.sdk.permission.dynamic_permission.entity;

public class DynamicPermissionResult {
    public final String permissionName;

    public DynamicPermissionResult(String permissionName) {
        this.permissionName = permissionName;
    }
}
