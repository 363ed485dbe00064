/*
 * Collects timing and size metrics for log upload tasks and reports them as events. A singleton
 * keeps a concurrent map from task id to UploadTaskStats. onTaskCreated must run first to add the
 * entry: every other per-task callback looks it up and quietly returns when it is absent. The zip
 * and upload callbacks stamp SystemClock.elapsedRealtime values, and onZipFinished measures sizes
 * on TaskExecutor. onUploadFinished or onUploadFailed then sends the record as the
 * obiwan_task_upload_cost JSON event. onTasksReceived separately reports which received ids were
 * already queued.
 */
package com.kwad.sdk.core.log.obiwan.upload.metrics;

import android.os.SystemClock;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.kwad.sdk.core.log.obiwan.report.EventReporter;
import com.kwad.sdk.core.log.obiwan.upload.UploadLogger;
import com.kwad.sdk.core.log.obiwan.upload.retrieve.azeroth.ObiwanConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class UploadStats {
    /**
     * Seeded with the current time; read only by shouldSample.
     */
    private Random random = new Random(System.currentTimeMillis());
    /**
     * Probability that onUploadFinished reports; onUploadFailed ignores it and always reports.
     */
    @VisibleForTesting
    public float reportSampleRate = 1f;
    /**
     * Probability that onTasksReceived reports a batch.
     */
    @VisibleForTesting
    public float receiveSampleRate = 1f;
    /**
     * Entries are written by onTaskCreated and read by the callbacks, including from TaskExecutor
     * threads, hence the concurrent map.
     */
    private ConcurrentHashMap<String, UploadTaskStats> statsByTask = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final UploadStats instance = new UploadStats();
    }

    public static UploadStats getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Mutates the caller's map, adding service name and SDK version before handing it to
     * EventReporter.
     */
    private void reportEvent(String eventId, @NonNull Map<String, String> event) {
        event.put("serviceName", "obiwan");
        event.put("sdkversion", "3.3.22.2");
        UploadLogger.i("ObiwanUploader", "CustomEvent: key:" + eventId);
        EventReporter.getInstance().report(eventId, event);
    }

    /**
     * Serialization and reporting sit in one try, so a failure is only logged and never reaches
     * the executor task.
     */
    private void reportEventJson(String eventId, @NonNull JSONObject eventJson) {
        JsonUtils.put(eventJson, "serviceName", "obiwan");
        JsonUtils.put(eventJson, "sdkversion", "3.3.22.2");
        try {
            String value = eventJson.toString();
            EventReporter.getInstance().report(eventId, value);

            UploadLogger.i(
                    "ObiwanUploader",
                    "CustomEvent: key:" + eventId + ";value:" + value);
        } catch (Throwable throwable) {
            UploadLogger.e(
                    "ObiwanUploader", throwable.toString() + " when report key: " + eventId);
        }
    }

    /**
     * A rate of 1 or more passes without drawing. Otherwise, with rate 0.25, a call passes when
     * nextFloat is below 0.25, about one call in four. Rate 0 never passes, since nextFloat is
     * never negative.
     */
    private boolean shouldSample(@FloatRange(from = 0, to = 1) float rate) {
        return rate >= 1 || random.nextFloat() < rate;
    }

    /**
     * Counts regular files recursively, and directories add nothing themselves: a directory
     * holding 2 files and a subdirectory with 1 file gives 3. An unlistable directory or an
     * exception counts as 0 for that branch.
     */
    private static long countFiles(File target) {
        if (target == null) {
            return 0;
        }
        if (!target.exists()) {
            return 0;
        }
        try {
            if (target.isDirectory()) {
                File[] files = target.listFiles();
                if (files == null || files.length == 0) {
                    return 0;
                }
                long count = 0;
                for (File file : files) {
                    count += countFiles(file);
                }
                return count;
            } else {
                return 1L;
            }
        } catch (Exception ignore) {

        }
        return 0;
    }

    /**
     * Sums the lengths of files recursively. Missing or unreadable entries, and any exception,
     * contribute 0.
     */
    private static long totalFileSize(File target) {
        if (target == null) {
            return 0;
        }
        if (target.exists() && target.canRead()) {
            try {
                if (target.isDirectory()) {
                    File[] files = target.listFiles();
                    if (files == null || files.length == 0) {
                        return 0;
                    }
                    long size = 0;
                    for (File file : files) {
                        size += totalFileSize(file);
                    }
                    return size;
                } else {
                    return target.length();
                }
            } catch (Exception ignore) {

            }
        }
        return 0;
    }

    /**
     * ConcurrentHashMap.get throws on a null key; the catch turns that into a null result.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private UploadTaskStats findTask(String taskId) {
        try {
            return statsByTask.get(taskId);
        } catch (Exception ignore) {
        }
        return null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onUploadFinished(String taskId) {
        // Sampled; a skipped call leaves the stats unreported.
        if (!shouldSample(reportSampleRate)) {
            return;
        }
        final UploadTaskStats stats = getTaskStats(taskId);
        if (stats == null) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The success flag is set on the executor thread just before serializing.
                stats.setSuccess(true);
                reportEventJson("obiwan_task_upload_cost", stats.toJson());
            }
        });
    }

    /**
     * Sets the error fields on the executor thread. toJson only emits error_code and error_msg
     * because success becomes false.
     */
    public void onUploadFailed(String taskId, int code, String message) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        final UploadTaskStats stats = findTask(taskId);
        if (stats == null) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stats.setSuccess(false).setErrorMsg(message);
                stats.setErrorCode(code);
                reportEventJson("obiwan_task_upload_cost", stats.toJson());
            }
        });
    }

    /**
     * Returns early for unknown tasks or an origin that is null or has length 0.
     */
    public void onZipFinished(String taskId, final File originFile, final File zippedFile) {
        final UploadTaskStats stats = getTaskStats(taskId);
        if (stats == null) {
            return;
        }
        if (originFile == null || originFile.length() == 0) {
            return;
        }
        // Directory walks run off the calling thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long originLength = totalFileSize(originFile);
                long fileCount = countFiles(originFile);
                stats.setOriginalFileCount(fileCount);
                stats.setOriginalFileLength(originLength);
                // If zippedFile is null, zipedFileLength keeps its earlier value, 0 for a new
                // record, so the rate becomes 0. Otherwise 300 zipped bytes over 1200 original
                // bytes gives 0.25.
                if (zippedFile != null) {
                    stats.setZipedFileLength(zippedFile.length());
                }
                // set zip rate
                stats.setZipRate(1.0f * stats.zipedFileLength / originLength);
            }
        });
    }

    /**
     * @param received 接收到的任务
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onTasksReceived(final Queue<ObiwanConfig.Task> queued, final Collection<ObiwanConfig.Task> received) {
        // Sampled by receiveSampleRate before any work is queued.
        if (!shouldSample(receiveSampleRate)) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Becomes true if any received id already appears among the queued ids.
                final boolean[] isDuplicated = {false};
                // Null queued tasks are skipped, but queued empty ids are kept.
                List<String> curTasks = new ArrayList<>(queued.size());
                for (ObiwanConfig.Task task : queued) {
                    if (task != null) {
                        curTasks.add(task.taskId);
                    }
                }
                List<String> newTasks = new ArrayList<>(received.size());
                for (ObiwanConfig.Task task : received) {
                    // Null tasks and empty ids are left out of the received list.
                    if (task == null || TextUtils.isEmpty(task.taskId)) {
                        continue;
                    }
                    if (curTasks.contains(task.taskId)) {
                        isDuplicated[0] = true;
                    }
                    newTasks.add(task.taskId);
                }
                Map<String, String> map = new HashMap<>();
                // Reported as the list's toString form, such as "[a, b]".
                map.put("task_id", newTasks.toString());
                map.put("is_duplicated", String.valueOf(isDuplicated[0]));
                // Time since boot, not wall-clock time.
                map.put("receive_timestamp", String.valueOf(SystemClock.elapsedRealtime()));
                map.put("source", String.valueOf(1));
                reportEvent("obiwan_receive_task", map);
            }
        });
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onTaskCreated(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        // Replaces any earlier stats for the same id, so its timers restart from this call.
        UploadTaskStats stats = new UploadTaskStats(taskId);
        statsByTask.put(taskId, stats);
        stats.setStartTime(SystemClock.elapsedRealtime());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onTaskEnd(String taskId) {
        UploadTaskStats stats = getTaskStats(taskId);
        if (stats == null) {
            return;
        }
        // totalCostMs becomes now minus the start stamped by onTaskCreated.
        stats.recordTotalCost(SystemClock.elapsedRealtime());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onZipStart(String taskId) {
        UploadTaskStats stats = getTaskStats(taskId);
        if (stats == null) {
            return;
        }
        // Start stamp that onZipEnd subtracts from.
        stats.setZipStart(SystemClock.elapsedRealtime());
    }

    public void onZipEnd(String taskId) {
        UploadTaskStats stats = getTaskStats(taskId);
        if (stats == null) {
            return;
        }
        // zipCostMs becomes now minus the stamp from onZipStart.
        stats.recordZipCost(SystemClock.elapsedRealtime());
    }

    public void onUploadStart(String taskId) {
        UploadTaskStats stats = getTaskStats(taskId);
        if (stats == null) {
            return;
        }
        // Stores the upload start stamp on the record.
        stats.setUploadStart(SystemClock.elapsedRealtime());
    }

    /**
     * Null or empty ids return null before any map access.
     */
    @VisibleForTesting
    public UploadTaskStats getTaskStats(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        return findTask(taskId);
    }
}
