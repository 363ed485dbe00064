// Stand-in for the download library (com.ss.android.downloadlib.utils): storage and package queries.
package com.ss.android.downloadlib.utils;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.addownload.GlobalInfo;

public class ToolUtils {

    public static long getExternalAvailableSpaceBytes(long defaultValue) {
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean isInstalledApp(DownloadModel model) {
        if (model == null || TextUtils.isEmpty(model.getPackageName())) {
            return false;
        }
        try {
            GlobalInfo.getContext().getPackageManager().getPackageInfo(model.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
