/*
 * Plain data for one request: a permission name and optional tips text.
 */
package app.permission.model;

public class PermissionItem {
    /**
     * 权限名
     */
    public String permissionName;
    /**
     * 描述
     */
    public String tips;
}
