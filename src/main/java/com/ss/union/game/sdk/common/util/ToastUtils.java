/*
 * Shows short toasts with the application context from any thread, moving to the main thread when
 * needed. The name-based forms look up string resources.
 */
package com.ss.union.game.sdk.common.util;

import android.widget.Toast;

public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(final String message) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The application context lets a toast be shown without an Activity.
                Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the string resource of that name. */
    public void showRes(String name) {
        show(ResUtils.getString(name));
    }

    public void showToast(String name) {
        showRes(name);
    }
}
