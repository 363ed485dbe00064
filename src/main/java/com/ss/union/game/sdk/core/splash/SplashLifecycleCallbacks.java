/*
 * Watches for the first resumed activity after registration. When that activity is the game's main
 * activity, it starts the default TimeTracker and calls SplashEffect.reportAndPlay with the
 * activity's orientation. The other lifecycle callbacks do nothing.
 */
package com.ss.union.game.sdk.core.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.union.game.sdk.core.splash.log.Logger;
import com.ss.union.game.sdk.core.splash.support.TimeTracker;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.MainActivityUtil;

final class SplashLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final Application application;

    SplashLifecycleCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Removing itself first means only the first resume is examined. If that activity is not
        // the main one, no splash plays and nothing here calls notifyFinished.
        application.unregisterActivityLifecycleCallbacks(this);
        if (MainActivityUtil.isMainActivity(activity)) {
            Logger.logDebug("准备播放开屏特效，监听到游戏主页面是：" + activity.getClass().getName());
            // Starts the timer that SplashViewHelper.attachPlayer later reads through logElapsed.
            TimeTracker.getDefault().start();
            SplashEffect.reportAndPlay(activity, ActivityHelper.isPortrait(activity));
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }


    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
