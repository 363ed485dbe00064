/*
 * Date helpers and temp directory creation for log files. Each thread keeps its own yyyy-MM-dd
 * SimpleDateFormat, because one shared instance is not safe across threads.
 */
package com.kwad.sdk.core.log.obiwan.util;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogFileUtils {

    private static final ThreadLocal<SimpleDateFormat> threadLocalFormat = new ThreadLocal<>();

    /**
     * Returns epoch millis for the start of the parsed day in the default time zone. Any parse
     * failure or null input yields -1.
     */
    public static long parseTime(String time) {
        try {
            SimpleDateFormat format = getDateFormat();
            Date date = format.parse(time);
            return date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    @Nullable
    public static File getTempDir(@NonNull Context context) {
        // Builds a path under the system data directory: /data/<package>/temp/.
        String tempPath = Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName() + "/temp/";
        File tempDir = new File(tempPath);
        if (tempDir.exists()) {
            // File.delete removes a directory only when it is empty, so existing contents can
            // remain. mkdirs then ensures the directory exists.
            tempDir.delete();
        }
        tempDir.mkdirs();
        return tempDir;
    }

    /**
     * Lazily creates one format per thread with Locale.US and reuses it on later calls.
     */
    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat format = threadLocalFormat.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            threadLocalFormat.set(format);
        }
        return format;
    }
}
