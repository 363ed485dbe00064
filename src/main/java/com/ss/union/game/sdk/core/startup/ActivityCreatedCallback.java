/*
 * One-shot activity-created listener that lets PrivacyPolicyInit retry showing the privacy dialog
 * once an activity exists.
 */
package com.ss.union.game.sdk.core.startup;

import android.app.Activity;
import android.os.Bundle;

import com.ss.union.game.sdk.common.util.ActivityHelper;

class ActivityCreatedCallback extends ActivityHelper.ActivityLifecycleAdapter {
    final PrivacyPolicyInit owner;

    ActivityCreatedCallback(PrivacyPolicyInit owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Unregisters before retrying so this listener fires once; if there is still no top
        // activity, showPrivacyWhenReady registers a fresh one.
        ActivityHelper.unregisterCallback(this);
        owner.showPrivacyWhenReady();
    }
}
