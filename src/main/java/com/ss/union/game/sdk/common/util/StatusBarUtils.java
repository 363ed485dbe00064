/*
 * Binds one Activity so that its window's status bar can be set through chained calls, which reuse
 * the dialog helper's window logic and bar height.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.view.View;

/**
 * The activity form of {@link StatusBarUtil}.
 */
public class StatusBarUtils extends StatusBarUtil {
    private final Activity activity;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils darkMode(boolean dark) {
        setDarkMode(activity.getWindow(), dark);
        return this;
    }

    /** Moves the view's content below the status bar. */
    public StatusBarUtils fitView(View view) {
        // Adds the status bar height to the existing top padding, so calling this twice pads the
        // view twice; the other paddings stay as they were.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
        return this;
    }
}
