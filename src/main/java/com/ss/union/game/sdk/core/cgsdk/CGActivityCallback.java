/*
 * A one-shot lifecycle listener that passes the first created activity to CGManager's callback
 * logger.
 */
package com.ss.union.game.sdk.core.cgsdk;

import android.app.Activity;
import android.os.Bundle;

import com.cgs.out.CGManager;

import com.ss.union.game.sdk.common.util.ActivityHelper;

final class CGActivityCallback extends ActivityHelper.ActivityLifecycleAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Unregisters itself first, so later activity creations don't log again.
        ActivityHelper.unregisterActivityCallback(this);
        CGManager.getInstance().callbacksLogger(activity);
    }
}
