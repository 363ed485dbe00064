/*
 * Runs a caller's runnable, first asking for fine location permission when needed. If the
 * mediation service's location switch is off or the permission is already granted, the runnable
 * runs at once on the calling thread; it also runs at once if a request was saved less than 48
 * hours ago. Otherwise the current time is stored in the lg_init_config preferences, and a
 * one-item permission queue is passed to PermissionManager with the runnable wrapped in
 * DelayedRunnable.
 */
package com.ss.union.game.sdk.ad.permission;

import android.Manifest;
import android.app.Activity;

import com.bytedance.sdk.permission.PermissionMaster;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

import app.permission.PermissionManager;
import app.permission.model.PermissionItem;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.SpUtils;

import java.util.ArrayDeque;
import java.util.Queue;

public class PermissionAwaiter
{
    public static final String LOG_TAG = "AdPermissionAwait";
    /**
     * Forty-eight hours in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000, which fits in an
     * int.
     */
    public static final int REQUEST_EXPIRE_MS = 2 * 24 * 60 * 60 * 1000;

    private static void saveRequestTime(String key, long time) {
        try {
            SpUtils.getInstance("lg_init_config").putLong(key + "_time", time);
        } catch (Throwable th) {
        }
    }

    /**
     * Returns -1 both when no request time was saved and when reading fails, so either case counts
     * as never requested.
     */
    private static long loadRequestTime(String key) {
        try {
            return SpUtils.getInstance("lg_init_config").getLong(key + "_time", -1L);
        } catch (Throwable th) {
            return -1;
        }
    }

    public static void requestLocationPermission(final Activity activity, final Runnable runnable) {
        boolean needCheck = LGAdManager.getMediationAdService().getLocationPermissionSwitch();
        if (!needCheck) {
            runnable.run();
            AdLogger.log(LOG_TAG + "地理位置开关关闭，不允许申请权限");
            return;
        }
        boolean isGranted = PermissionMaster.createDynamicPermissionMaster().isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (isGranted) {
            AdLogger.log(LOG_TAG + "地理位置权限申请已经通过");
            runnable.run();
            return;
        }
        long requestTime = loadRequestTime(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean hasRequest = requestTime != -1;
        // Example: a request saved 10 hours ago gives a difference of 36,000,000, which is below
        // 172,800,000, so the runnable runs without asking again.
        boolean isExpireTime = System.currentTimeMillis() - requestTime >= REQUEST_EXPIRE_MS;

        if (hasRequest) {
            AdLogger.log(LOG_TAG + "hasRequest " + hasRequest);
            if (!isExpireTime) {
                AdLogger.log(LOG_TAG + "时间间隔不超过48小时 !isExpireTime" + !isExpireTime);
                runnable.run();
                return;
            }
        }
        final PermissionItem mLocationItem = new PermissionItem();
        mLocationItem.permissionName = Manifest.permission.ACCESS_FINE_LOCATION;
        mLocationItem.tips = ResUtils.getString("lg_permission_location_tip");
        Queue<PermissionItem> queue = new ArrayDeque<>();
        queue.add(mLocationItem);

        DelayedRunnable delayedRunnable = new DelayedRunnable(runnable);
        // The time is saved before the request starts, so any repeat call within the window skips
        // the prompt whatever the user answered.
        saveRequestTime(mLocationItem.permissionName, System.currentTimeMillis());
        PermissionManager.getInstance().request(activity, queue, delayedRunnable);
        AdLogger.log(LOG_TAG + "权限申请 end");
    }
}
