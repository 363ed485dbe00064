// Stand-in for the download library (com.ss.android.downloadlib.utils): runs an AsyncTask on the thread pool.
package com.ss.android.downloadlib.utils;

import android.os.AsyncTask;

public class AsyncTaskUtils {
    @SafeVarargs
    public static <T> void executeAsyncTask(AsyncTask<T, ?, ?> task, T... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
