/*
 * Public entry point that returns the shared PermissionHelper, typed as PermissionService.
 */
package app.permission;

import app.permission.api.PermissionService;
import app.permission.impl.PermissionHelper;

public class PermissionManager {
    public static PermissionService getInstance() {
        return PermissionHelper.getInstance();
    }
}
