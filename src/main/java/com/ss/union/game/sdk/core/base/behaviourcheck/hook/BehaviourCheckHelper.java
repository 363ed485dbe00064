/*
 * Holds the shared state for starting behaviour checks: the initialized flag, the list of excluded
 * activity name fragments, and the polling for a top activity. register adds an SDK init callback.
 * On success, InitRunnable sets initialized and calls init, which adds the splash exclusion. It
 * then waits for a non-excluded top activity and hands it to ActivityResumeHandler.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

import android.app.Activity;

import com.ss.union.game.sdk.common.ui.floatview.FloatConfig;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.ui.BehaviourCheckFloatView;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.ThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BehaviourCheckHelper {

    /**
     * log tag
     */
    public static final String TAG = "LGBehaviourCheck";

    /**
     * 是否已初始
     */
    static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }


    /**
     * 不检测的页面
     */
    private static List<String> excludedActivities = new ArrayList<>();


    interface ActivityCallback {
        void onActivityReady(Activity activity);
    }


    /**
     * 初始化
     */
    static void init() {
        registerHooks();
    }


    /**
     * 注册Hook
     */
    private static void registerHooks() {
        addExcludedActivity("com.ss.union.game.sdk.core.splashEffect");
        checkActivityReady(new ActivityResumeHandler());
    }


    /**
     * 添加不用 hook 的页面
     */
    private static void addExcludedActivity(String activityName) {
        // Duplicates are ignored, so a repeated init does not grow the list.
        if (!excludedActivities.contains(activityName)) {
            excludedActivities.add(activityName);
        }
    }


    /**
     * 页面是否在不检测的列表中
     */
    static boolean isExcludedActivity(String name) {
        for (int i = 0; i < excludedActivities.size(); i++) {
            // Matching is by substring, so an entry such as a package prefix excludes every
            // activity whose class name contains it; a null name throws.
            if (name.contains(excludedActivities.get(i))) {
                return true;
            }
        }
        return false;
    }


    /**
     * 创建浮窗配置
     *
     * @param activity 当前页面
     * @param x        x-axis
     * @param y        y-axis
     * @return FloatConfig
     */
    static FloatConfig createFloatView(Activity activity, int x, int y) {
        FloatConfig config = new FloatConfig(activity, BehaviourCheckFloatView.class)
                .setX(x)
                .setY(y);
        return config;
    }


    /**
     * 注册初始化的回调
     */
    public static void register() {
        SdkInitManager.addInitCallback(new InitCallback());

    }


    /**
     * 检测 activity 是否存在
     */
    static void checkActivityReady(ActivityCallback callback) {
        Activity activity = ActivityHelper.getTopActivity();
        // If there is no top activity or it is excluded, a RetryRunnable calls this method again
        // after 1000 ms (one second). Polling therefore repeats each second until a usable
        // activity appears.
        if (activity == null || isExcludedActivity(activity.getComponentName().getClassName())) {
            ThreadHelper.postDelayed(new RetryRunnable(callback), TimeUnit.SECONDS.toMillis(1));
        } else {
            callback.onActivityReady(activity);
        }

    }


}
