/*
 * Entry point that starts the SDK's splash init with the given context.
 */
package com.ss.union.game.sdk.core.base.init.provider;

import android.content.Context;

public class SdkInitProvider {
    public static void start(Context context) {
        SdkInitManager.startSplashInit(context);
    }
}
