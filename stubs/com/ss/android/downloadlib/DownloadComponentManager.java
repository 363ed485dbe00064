// Stand-in for the download library (com.ss.android.downloadlib): the library's background executors and stored data.
package com.ss.android.downloadlib;

import android.content.Context;

import com.ss.android.downloadlib.addownload.GlobalInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadComponentManager {
    private static final DownloadComponentManager sInstance = new DownloadComponentManager();

    private final ExecutorService mCPUExecutor = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService mScheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    public static DownloadComponentManager getInstance() {
        return sInstance;
    }

    public void submitCPUTask(Runnable task, boolean ordered) {
        mCPUExecutor.execute(task);
    }

    public void submitScheduledTask(Runnable task, long delayMillis) {
        mScheduledExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void destroyComponents() {
        mCPUExecutor.shutdown();
        mScheduledExecutor.shutdown();
    }

    public void clearAllData() {
        GlobalInfo.getContext().getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE).edit().clear().apply();
        GlobalInfo.getContext().getSharedPreferences("sp_order_download", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
