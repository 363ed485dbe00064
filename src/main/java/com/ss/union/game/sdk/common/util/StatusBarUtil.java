/*
 * Adjusts the status bar of a DialogFragment's dialog window: it shows or hides the bar, tints it,
 * switches its icon color and lays content under it, and it also reads the system status bar
 * height. The window methods reach the window through getDialog(), so the fragment's dialog must
 * already exist when they are called.
 */
package com.ss.union.game.sdk.common.util;

import android.app.DialogFragment;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    private static Window window(DialogFragment fragment) {
        return fragment.getDialog().getWindow();
    }

    public static int getStatusBarHeight() {
        android.content.res.Resources res = AppContext.getContext().getResources();
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means there is
        // no such resource, and the method then returns 0 instead of reading a size.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static void showStatusBar(DialogFragment fragment) {
        window(fragment).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideStatusBar(DialogFragment fragment) {
        window(fragment).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setStatusBarColor(DialogFragment fragment, String color) {
        Window window = window(fragment);
        // The window must draw system bar backgrounds for setStatusBarColor to take effect. color
        // is any string Color.parseColor accepts, such as "#FF8A00".
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(color));
    }

    public static void setDarkMode(DialogFragment fragment, boolean dark) {
        setDarkMode(window(fragment), dark);
    }

    /** Dark mode draws the status bar's icons and text dark, for a light background. */
    static void setDarkMode(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: OR-ing it in or masking it out keeps every other
        // visibility flag already set on the decor view.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Lays the dialog's content out under a transparent status bar. */
    public static void applyImmersive(DialogFragment fragment) {
        Window window = window(fragment);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
