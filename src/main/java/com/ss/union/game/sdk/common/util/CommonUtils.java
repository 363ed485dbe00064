/*
 * Collects app and device facts for request parameters and events: package name and version from
 * PackageManager, the app label through AppUtils, build fields, the Android ID, locale, time zone,
 * total memory and the first CPU's top frequency. Every app-level value goes through AppContext's
 * context, so AppContext must hold a context before any of these is called. Failures in the
 * package lookup and in the CPU file read are swallowed and give empty or zero values instead of
 * exceptions.
 */
package com.ss.union.game.sdk.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App and device values for request parameters and events.
 */
public class CommonUtils {
    /** The signing salt is not part of the source tree; it stays empty. */
    private static final String REQUEST_SALT = "";

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    private static PackageInfo packageInfo() {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            // A failed lookup gives an empty PackageInfo, so getVersionName returns null and
            // getVersionCode returns 0 instead of throwing.
            return new PackageInfo();
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getAppDisplayName() {
        return AppUtils.getAppName(AppContext.getContext(), getPackageName());
    }

    /**
     * Reports the package name; no other statistics string is built.
     */
    public static String getStatString() {
        return getPackageName();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getOsApi() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * ANDROID_ID is read from secure settings on every call, not cached.
     */
    public static String getUuid() {
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getTimeZoneName() {
        return TimeZone.getDefault().getID();
    }

    public static String getRequestSalt() {
        return REQUEST_SALT;
    }

    /** Total memory in bytes. */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills info in place; only its totalMem field is then read.
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    public static long getMemorySize() {
        // Same value as getTotalMemory, in bytes.
        return getTotalMemory();
    }

    /** Highest frequency of the first CPU in kHz, 0 when it cannot be read. */
    public static int getCpuFrequency() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            // A line such as "2016000" parses to 2016000 kHz; an empty file makes readLine return
            // null, and that, a bad number or a missing file all end in 0.
            return Integer.parseInt(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getCpuFreq() {
        return getCpuFrequency();
    }
}
