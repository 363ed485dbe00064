// Stand-in for the download library (com.ss.android.downloadlib.addownload.manager): looks up in the background which of the given apps are installed.
package com.ss.android.downloadlib.addownload.manager;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.model.DownloadInstallInfo;

import java.util.List;

public class DownloadInstallHelper extends AsyncTask<Void, Void, List<DownloadInstallInfo>> {
    private final List<DownloadInstallInfo> mInfos;
    private final DownloadInstallCallback mCallback;

    public interface DownloadInstallCallback {
        void onResult(List<DownloadInstallInfo> infos);
    }

    public DownloadInstallHelper(List<DownloadInstallInfo> infos, DownloadInstallCallback callback) {
        mInfos = infos;
        mCallback = callback;
    }

    @Override
    protected List<DownloadInstallInfo> doInBackground(Void... voids) {
        PackageManager packageManager = GlobalInfo.getContext().getPackageManager();
        for (DownloadInstallInfo info : mInfos) {
            try {
                packageManager.getPackageInfo(info.packageName, 0);
                info.installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                info.installed = false;
            }
        }
        return mInfos;
    }

    @Override
    protected void onPostExecute(List<DownloadInstallInfo> infos) {
        if (mCallback != null) {
            mCallback.onResult(infos);
        }
    }
}
