// Stand-in for the download library (com.ss.android.download.api): the host's notification, dialog and toast builders.
package com.ss.android.download.api.config;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;

public interface DownloadUIFactory {
    Notification buildNotification(NotificationCompat.Builder builder);

    Dialog showAlertDialog(DownloadAlertDialogInfo dialogInfo);

    void showToastWithDuration(int type, Context context, DownloadModel model, String content, Drawable icon, int duration);
}
