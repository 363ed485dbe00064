/*
 * Holds the shared log tag and the SpUtils store names and keys. These stores keep the saved
 * declared permission set and the set of permissions not yet seen in a check.
 */
package com.ss.union.game.sdk.core.base.permission.hook;

public interface PermissionConstants {

    String LOG_TAG = "LGBehaviourCheck";

    // 文件存储映射键
    String LOCAL_PERMISSION_INSTANCE_KEY = "SP_LOCAL_PERMISSION_INSTANCE";
    String LOCAL_PERMISSION_KEY = "SP_LOCAL_PERMISSION";
    String REAL_PERMISSION_INSTANCE_KEY = "SP_REAL_PERMISSION_INSTANCE";
    String REAL_PERMISSION_KEY = "SP_REAL_PERMISSION";

}
