/*
 * Shows the health advice activity once the game's main activity resumes, and reports its end to a
 * single LGSplashBrandEffectListener. registerLifecycle installs a one-shot lifecycle hook, and
 * showHealthAdvice starts the activity. notifyFinished marks completion and posts a task that
 * calls the listener. A listener set after completion is called at once by setListener.
 */
package com.ss.union.game.sdk.core.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ss.union.game.sdk.core.splashEffect.activity.HealthAdviceActivity;
import com.ss.union.game.sdk.core.splashEffect.callback.LGSplashBrandEffectListener;

import com.ss.union.game.sdk.core.splash.log.Logger;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.ThreadHelper;

public class HealthAdviceManager {
    private static volatile boolean registered = false;
    /**
     * Once set, this is never reset, so every later setListener call fires onFinish immediately.
     */
    private static volatile boolean finished = false;
    static LGSplashBrandEffectListener listener;

    public static void registerLifecycle(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new HealthAdviceLifecycleCallbacks(application));
    }


    public static void setListener(LGSplashBrandEffectListener l) {
        try {
            listener = l;
            // Handles a listener registered after notifyFinished has run; clearing it afterwards
            // keeps delivery to one call.
            if (finished && listener != null) {
                listener.onFinish();
                listener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void notifyFinished() {
        finished = true;
        ThreadHelper.post(new HealthAdviceFinishTask());
    }

    /**
     * 展示健康忠告
     *
     * @param portrait 横屏或是竖屏
     */
    public static void showHealthAdvice(Activity context, boolean portrait) {
        Logger.logDebug("showHealthAdviceActivity,屏幕方向：" + portrait);
        Intent i = new Intent(context, HealthAdviceActivity.class);
        i.addFlags(65536);
        ActivityHelper.startActivity(context, i, new HealthAdviceCallback());
        //禁用系统的转场动画
        context.overridePendingTransition(0, 0);
    }
}
