/*
 * An Application subclass that runs ComponentInitializer.init after the framework's own onCreate.
 */
package com.ss.union.game.sdk.core;

import android.app.Application;

import com.ss.union.game.sdk.core.base.component.ComponentInitializer;

public class LGApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInitializer.init(this);
    }
}
