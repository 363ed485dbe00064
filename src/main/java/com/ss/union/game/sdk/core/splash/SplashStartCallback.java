/*
 * Handles the result of launching the splash activity. Success is only logged. On failure it logs
 * the error, then calls SplashEffect.notifyFinished so the listener still gets onFinish.
 */
package com.ss.union.game.sdk.core.splash;

import com.ss.union.game.sdk.core.splash.log.Logger;

import com.ss.union.game.sdk.common.util.ActivityHelper;

final class SplashStartCallback implements ActivityHelper.StartCallback {

    @Override
    public void onSuccess() {
        Logger.logInfo("播放开屏特效启动activity成功");
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.logDebug("播放开屏特效失败：" + throwable.getMessage());
        throwable.printStackTrace();
        SplashEffect.notifyFinished();
    }
}
