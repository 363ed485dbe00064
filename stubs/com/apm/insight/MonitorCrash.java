// Stand-in for the crash-reporting SDK (com.apm.insight): keeps the app's id, version, channel and tags and writes custom errors to the log; init starts crash capture, which logs an uncaught crash the same way and hands it on to the handler that was there before.
package com.apm.insight;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MonitorCrash {
    private final String appId;
    private final long versionCode;
    private final String versionName;
    private final String packageName;
    private final Map<String, String> tags = new ConcurrentHashMap<>();
    private final Config config = new Config();

    private MonitorCrash(String appId, long versionCode, String versionName, String packageName) {
        this.appId = appId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
    }

    public static MonitorCrash init(Context context, String appId, long versionCode, String versionName) {
        final MonitorCrash monitor = new MonitorCrash(appId, versionCode, versionName, context.getPackageName());
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                monitor.reportCustomErr("javaCrash", "thread " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
        return monitor;
    }

    public static MonitorCrash initSDK(Context context, String sdkAppId, long sdkVersionCode, String sdkVersionName, String packageName) {
        return new MonitorCrash(sdkAppId, sdkVersionCode, sdkVersionName, packageName);
    }

    public MonitorCrash addTags(String key, String value) {
        if (key != null && value != null) {
            tags.put(key, value);
        }
        return this;
    }

    public Config config() {
        return config;
    }

    public void reportCustomErr(String title, String content, Throwable throwable) {
        // Only writes one Logcat error line. The real crash SDK sends custom errors to its
        // reporting service.
        Log.e("MonitorCrash", title + ": " + content + " [app " + appId + " " + versionName + "(" + versionCode + ") "
                + packageName + " channel " + config.channel + " tags " + tags + "]", throwable);
    }

    public static class Config {
        volatile String channel;

        public Config setChannel(String channel) {
            this.channel = channel;
            return this;
        }
    }
}
