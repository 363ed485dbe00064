/*
 * Delays showing a ShowRequest until a usable activity is on top. The request is wrapped in a
 * BaseShowCallback, and that callback gets the top activity, unless there is none or the top one
 * is in the SDK's splashEffect package. In either of those cases an ActivityReadyTask holding the
 * callback is posted 1000 ms later.
 */
package com.ss.union.game.sdk.core.debug.launcher;

import android.app.Activity;

import com.ss.union.game.sdk.common.util.ThreadHelper;
import com.ss.union.game.sdk.common.util.ActivityHelper;

import com.ss.union.game.sdk.core.base.popup.callback.ShowRequest;

public class DebugActivityLauncher {

    interface ActivityReadyCallback {
        void onReady(Activity activity);
    }

    private static void wrapAndShow(ShowRequest request) {
        ActivityReadyCallback callback = new BaseShowCallback(request);
        showWhenReady(callback);
    }

    public static void show(ShowRequest request) {
        wrapAndShow(request);
    }

    // Retries after a delay while no activity is available or the splash screen is still in front
    static void showWhenReady(ActivityReadyCallback callback) {
        Activity activity = ActivityHelper.getTopActivity();
        // The check matches a substring of the class name, so every activity under the
        // splashEffect package counts as a splash screen.
        if (activity != null && !activity.getComponentName().getClassName().contains("com.ss.union.game.sdk.core.splashEffect")) {
            callback.onReady(activity);
        } else {
            ThreadHelper.postDelayed(new ActivityReadyTask(callback), 1000L);
        }
    }

}
