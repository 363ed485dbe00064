/*
 * Waits for the first resumed activity after registration. If that activity is the game's main
 * activity, it starts the default TimeTracker and opens the health advice screen in the activity's
 * current orientation. Only onActivityResumed does any work; the other callbacks are empty.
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

final class HealthAdviceLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final Application application;

    HealthAdviceLifecycleCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Unregistering before the check means only the first resume is ever examined. If that
        // activity is not the main one, no advice is shown and nothing here calls notifyFinished.
        application.unregisterActivityLifecycleCallbacks(this);
        if (MainActivityUtil.isMainActivity(activity)) {
            Logger.logDebug("准备展示健康忠告，监听到游戏主页面是：" + activity.getClass().getName());
            // This is the same default tracker the splash flow uses, so starting it here resets
            // that shared start time.
            TimeTracker.getDefault().start();
            HealthAdviceManager.showHealthAdvice(activity, ActivityHelper.isPortrait(activity));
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
