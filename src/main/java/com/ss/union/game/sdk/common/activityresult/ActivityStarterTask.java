/*
 * Runnable that adds the result fragment, under the launcher's tag, to the child fragment manager
 * of the launcher's host fragment while its weak reference still holds one, and otherwise to the
 * activity's fragment manager. Any exception is passed to the launcher's fragment callback as an
 * error.
 */
package com.ss.union.game.sdk.common.activityresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * 在主线程把结果 fragment 加到宿主 fragment 或 Activity 上
 */
class ActivityStarterTask implements Runnable {
    private final ActivityResultLauncher launcher;
    private final Activity activity;
    private final ActivityResultFragment fragment;

    ActivityStarterTask(ActivityResultLauncher launcher, Activity activity, ActivityResultFragment fragment) {
        this.launcher = launcher;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Fragment host = launcher.fragmentRef.get();
            // A cleared host reference falls back to the activity, so the result is then delivered
            // through the activity's manager.
            FragmentManager manager = host != null ? host.getChildFragmentManager() : activity.getFragmentManager();
            manager.beginTransaction().add(fragment, ActivityResultLauncher.FRAGMENT_TAG).commitAllowingStateLoss();
        } catch (Throwable e) {
            // Failing here means the fragment never starts its request, so onError is how the
            // caller learns the launch did not happen.
            launcher.fragmentCallback.onError(e);
        }
    }
}
