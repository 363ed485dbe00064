/*
 * Compares an activity's class name with the component of the package's launch intent; with no
 * launcher entry the result is false.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.content.Intent;

public class MainActivityUtil {
    /** True for the activity the launcher starts. */
    public static boolean isMainActivity(Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        return launch != null && launch.getComponent() != null
                && activity.getClass().getName().equals(launch.getComponent().getClassName());
    }
}
