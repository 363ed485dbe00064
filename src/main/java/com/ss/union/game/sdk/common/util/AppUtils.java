/*
 * Static helpers over PackageManager: the icon, label, install check and launch intent of a
 * package, plus opening a URL, a clone-app check and the debuggable flag. A missing package yields
 * null or false instead of an exception. isInstalled and openUrl go through AppContext, which must
 * be initialized first.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;

public class AppUtils {

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // The display label of an installed package; null when the package is not installed.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        // Null when the package is missing or has no launcher entry.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context; when no
        // app handles the URL, startActivity throws.
        AppContext.getContext().startActivity(intent);
    }

    /** A cloned (dual) app runs under another user than the owner, user 0. */
    public static boolean isInMultipleApp(Context context) {
        // Dividing the uid by 100000 gives the Android user id; e.g. uid 1010123 gives user 10 and
        // so true, while 10123 gives user 0 and so false.
        return Process.myUid() / 100000 != 0;
    }

    public static boolean isDebugMode(Context context) {
        // True when the app is marked debuggable in the flags of its application info.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
