package com.ss.union.game.sdk.core.base.init.provider;

import android.content.Context;

import com.ss.union.game.sdk.core.base.init.callback.LGSplashInitCallback;

/**
 * Hands the end of the splash chain to SdkInitManager, which then runs a deferred manual init.
 */
class SplashCallbackAdapter implements LGSplashInitCallback {
    private final Context context;

    SplashCallbackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onFinish() {
        // Splash end always falls through to the manual init, using the context given at
        // construction.
        SdkInitManager.fallbackToManualInit(context);
    }
}
