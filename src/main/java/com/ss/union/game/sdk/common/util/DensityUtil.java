/*
 * Converts between dp and pixels and reports screen size, resolution and orientation from the
 * resources of AppContext's context, read fresh on each call. It also widens a view's touch area
 * through its parent.
 */
package com.ss.union.game.sdk.common.util;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;

public class DensityUtil {

    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int pxToDp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Height*width in pixels, e.g. "1920*1080". */
    public static String getResolution() {
        return getScreenHeight() + "*" + getScreenWidth();
    }

    public static boolean isLandscape() {
        return AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Grows the view's touch area by the given pixels on every side, through its parent. */
    public static void expandTouchArea(final View view, final int px) {
        final View parent = (View) view.getParent();
        // The hit rectangle is read in a posted task, so it uses the view's bounds as placed by
        // then; the view must already have a parent when this is called.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // A negative inset grows the rectangle on every side, so 10 px turns a 40x40 hit
                // rect into 60x60.
                rect.inset(-px, -px);
                // A parent holds one TouchDelegate, so expanding a second child of the same parent
                // replaces the first child's delegate.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
