/*
 * Sets up two crash monitors, one for the host app and one scoped to the SDK package, and routes
 * tags and custom error reports to them. Tags added before init() are held in pendingTags and
 * applied when init() runs. Custom crash reports always go to the host monitor, and go to the SDK
 * monitor only when the stack text mentions the SDK package.
 */
package com.ss.union.game.sdk.core.crash;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.apm.insight.MonitorCrash;

import com.ss.union.game.sdk.common.util.CommonUtils;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CrashReporter {

    /**
     * Passed to the SDK monitor as its package, and also used as the substring that decides
     * whether a custom crash goes to that monitor.
     */
    static final String PACKAGE_NAME = "com.ss.union.game.sdk";

    private static MonitorCrash crashMonitor;
    private static MonitorCrash sdkCrashMonitor;

    private static boolean initialized;

    /**
     * Buffers tags that arrive before both monitors exist, and init() replays them.
     */
    private static Map<String, String> pendingTags = new HashMap<>();

    public static synchronized void init(Context context, String hostAppId, String appId, int sdkVersionCode, String sdkVersionName, String hostAppChannel, Map<String, String> tags) {
        // Returns early only when both monitors exist. If an earlier init left one of them null,
        // the whole setup runs again.
        if (initialized && crashMonitor != null && sdkCrashMonitor != null) {
            return;
        }
        initialized = true;
        // The host monitor uses the host app id with the app's own version. The SDK monitor below
        // uses the SDK's app id and version.
        crashMonitor = MonitorCrash.init(context.getApplicationContext(), hostAppId, CommonUtils.getVersionCode(), CommonUtils.getVersionName());

        if (crashMonitor != null && crashMonitor.config() != null) {
            crashMonitor.config().setChannel(hostAppChannel);
        }

        sdkCrashMonitor = MonitorCrash.initSDK(context.getApplicationContext(), appId, sdkVersionCode, sdkVersionName, PACKAGE_NAME)
                .addTags("host_appid", hostAppId);
        sdkCrashMonitor.config().setChannel(hostAppChannel);


        // Tags passed in are applied first and pending tags after them, so a key that appears in
        // both is written twice, with the pending value last.
        if (tags != null && tags.size() > 0) {
            for (String key : tags.keySet()) {
                if (crashMonitor != null) {
                    crashMonitor.addTags(key, tags.get(key));
                }
                sdkCrashMonitor.addTags(key, tags.get(key));
            }
        }

        if (pendingTags != null && pendingTags.size() > 0) {
            for (Map.Entry<String, String> tag : pendingTags.entrySet()) {
                if (crashMonitor != null) {
                    crashMonitor.addTags(tag.getKey(), tag.getValue());
                }
                sdkCrashMonitor.addTags(tag.getKey(), tag.getValue());
            }
        }
    }

    /**
     * Synchronized with init(), so a tag is either queued before the replay or sent straight to
     * both monitors, and is never missed in between.
     */
    public static synchronized void addTag(String key, String value) {
        if (!initialized || crashMonitor == null || sdkCrashMonitor == null) {
            pendingTags.put(key, value);
        } else {
            sdkCrashMonitor.addTags(key, value);
            crashMonitor.addTags(key, value);
        }
    }

    private static void reportToSdkMonitor(String crashTitle, String content, Throwable throwable) {
        if (sdkCrashMonitor != null) {
            sdkCrashMonitor.reportCustomErr(crashTitle, content, throwable);
        }
    }

    private static void reportToCrashMonitor(String crashTitle, String content, Throwable throwable) {
        if (crashMonitor != null) {
            crashMonitor.reportCustomErr(crashTitle, content, throwable);
        }
    }

    /**
     * An empty trace reports nothing. The trace text is wrapped in a RuntimeException because the
     * monitors take a Throwable.
     */
    public static void reportCustomCrash(String description, String stackTrace) {
        if (TextUtils.isEmpty(stackTrace)) return;
        reportToCrashMonitor("customCrash", description, new RuntimeException(stackTrace));
        if (stackTrace.contains(PACKAGE_NAME)) {
            reportToSdkMonitor("customCrash", description, new RuntimeException(stackTrace));
        }
    }

    /**
     * Reports only to the host monitor, even when the exception comes from SDK code.
     */
    public static void reportException(@NonNull String customCrashType, Throwable e){
        if (e==null||TextUtils.isEmpty(customCrashType)){
            LogUtil.log("throwable is null or type is null...");
            return;
        }
        reportToCrashMonitor("customCrash", customCrashType,e);
    }

}
