/*
 * Handles the result of starting the health advice activity. Success is only logged. On failure it
 * logs and prints the error, then calls HealthAdviceManager.notifyFinished so the listener still
 * gets onFinish.
 */
package com.ss.union.game.sdk.core.splash;

import com.ss.union.game.sdk.core.splash.log.Logger;

import com.ss.union.game.sdk.common.util.ActivityHelper;

final class HealthAdviceCallback implements ActivityHelper.StartCallback {

    @Override
    public void onSuccess() {
        Logger.logInfo("展示健康忠告activity成功");
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.logDebug("健康忠告展示失败：" + throwable.getMessage());
        throwable.printStackTrace();
        HealthAdviceManager.notifyFinished();
    }
}
