/*
 * Starts the SDK for an Application in a fixed order: the app context and the activity helper are
 * set up before SdkInitProvider starts.
 */
package com.ss.union.game.sdk.core.base.component;

import android.app.Application;

import com.ss.union.game.sdk.core.base.init.provider.SdkInitProvider;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.AppContext;

public class ComponentInitializer {
    public static void init(Application application) {
        AppContext.init(application);
        ActivityHelper.init(application);
        SdkInitProvider.start(application);
    }
}
