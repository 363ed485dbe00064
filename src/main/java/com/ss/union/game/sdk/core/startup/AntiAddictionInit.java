/*
 * Startup task that starts the no-login anti-addiction check and then finishes synchronously
 * inside the same run call.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.antiaddiction.AntiAddictionManager;

import com.ss.union.game.sdk.common.util.InitTask;

public class AntiAddictionInit extends InitTask {
    @Override
    public void run() {
        //初始化防沉迷管理类和回调
        AntiAddictionManager.getInstance().startNoLoginCheck();
        //标记防沉迷初始化完成
        finish();
    }

    @Override
    public String toString() {
        return "AntiAddictionInit";
    }
}
