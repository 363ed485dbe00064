/*
 * Holds the application context, falling back to the given context when it has none;
 * getApplication casts it, so init must have run with a context whose application context is an
 * Application.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Application;
import android.content.Context;

public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return (Application) context;
    }
}
