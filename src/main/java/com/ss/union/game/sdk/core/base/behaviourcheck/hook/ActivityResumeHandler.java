/*
 * Runs once a usable top activity is found. It shows the behaviour check and automatic detection
 * float views on that activity, registers ActivityCreatedCallback so activities created later get
 * the check view too, and reports that the window was shown.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

import android.app.Activity;

import com.ss.union.game.sdk.common.ui.floatview.FloatConfig;
import com.ss.union.game.sdk.common.ui.floatview.FloatViewManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.ui.LGAutomaticDetectionFloatView;
import com.ss.union.game.sdk.core.base.detection.tracking.DetectionEventTracker;

import com.ss.union.game.sdk.common.util.ActivityHelper;

final class ActivityResumeHandler implements BehaviourCheckHelper.ActivityCallback {


    @Override
    public void onActivityReady(Activity activity) {
        // 显示浮窗
        FloatViewManager.getInstance().show(BehaviourCheckHelper.createFloatView(activity, 0, 0));
        FloatViewManager.getInstance().show(new FloatConfig(activity, LGAutomaticDetectionFloatView.class));
        activity.getComponentName().getClassName();

        // 注册 activity 生命周期的回调
        ActivityHelper.registerLifecycleCallback(new ActivityCreatedCallback(this));

        DetectionEventTracker.reportWindowShown();
    }


}
