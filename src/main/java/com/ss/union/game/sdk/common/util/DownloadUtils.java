/*
 * Queues a URL with the system DownloadManager under a title; no destination is set, so the
 * manager chooses where the file goes.
 */
package com.ss.union.game.sdk.common.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class DownloadUtils {
    /**
     * Hands the file to the system download manager, with its notification shown or hidden.
     */
    public static void download(String url, String title, boolean showNotification) {
        // Hiding the notification with VISIBILITY_HIDDEN needs the DOWNLOAD_WITHOUT_NOTIFICATION
        // permission, otherwise enqueue throws a SecurityException.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN);
        ((DownloadManager) AppContext.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
