/*
 * Shows the behaviour check float view on each activity created after registration, except
 * activities whose class name contains an excluded entry.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

import android.app.Activity;
import android.os.Bundle;

import com.ss.union.game.sdk.common.ui.floatview.FloatViewManager;

import com.ss.union.game.sdk.common.util.ActivityHelper;

class ActivityCreatedCallback extends ActivityHelper.ActivityLifecycleAdapter {


    final ActivityResumeHandler handler;


    ActivityCreatedCallback(final ActivityResumeHandler resumeHandler) {
        this.handler = resumeHandler;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // The check runs per activity, so an excluded splash screen gets no float view while each
        // later activity gets its own at position 0,0.
        if (!BehaviourCheckHelper.isExcludedActivity(activity.getComponentName().getClassName())) {
            FloatViewManager.getInstance().show(BehaviourCheckHelper.createFloatView(activity, 0, 0));
        }
    }


}
