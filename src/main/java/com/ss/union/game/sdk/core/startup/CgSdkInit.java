/*
 * Startup task that initializes CGSDKManager and finishes synchronously within the same run call.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.cgsdk.CGSDKManager;

import com.ss.union.game.sdk.common.util.InitTask;

public class CgSdkInit extends InitTask {
    @Override
    public void run() {
        CGSDKManager.init();
        finish();
    }
}
