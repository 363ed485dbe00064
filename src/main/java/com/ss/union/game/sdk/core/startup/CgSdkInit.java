package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.cgsdk.CGSDKManager;

import lib.kit.base.common.shared.core.util.init.InitTask;

public class CgSdkInit extends InitTask {
    @Override
    public void run() {
        CGSDKManager.init();
        finish();
    }
}
