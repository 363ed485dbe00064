// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): keeps DownloadInfo by id and fetches each file over the configured IDownloadHttpService.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.downloadlib.downloader.AppDownloadLaunchResumeListener;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.IDownloadHttpConnection;
import com.ss.android.socialbase.downloader.network.IDownloadHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Downloader {

    public static final int ERROR_IO = 1000;

    private static volatile Downloader sInstance;

    /**
     * In this stub, download records are kept in memory only and are lost when the process ends.
     * The library keeps them in a database, so it can pick up unfinished downloads at the next
     * launch.
     */
    private final Map<Integer, DownloadInfo> mInfos = new ConcurrentHashMap<>();
    private final Map<Integer, IDownloadHttpConnection> mConnections = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private IDownloadHttpService mHttpService;
    private AppDownloadLaunchResumeListener mCacheSyncListener;

    public static Downloader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Downloader.class) {
                if (sInstance == null) {
                    sInstance = new Downloader();
                }
            }
        }
        return sInstance;
    }

    public void init(DownloaderBuilder builder) {
        mHttpService = builder.getHttpService();
    }

    public void registerDownloadCacheSyncListener(AppDownloadLaunchResumeListener listener) {
        mCacheSyncListener = listener;
    }

    public DownloadInfo getDownloadInfo(int id) {
        return mInfos.get(id);
    }

    public DownloadInfo getDownloadInfo(String url, String savePath) {
        return mInfos.get(getDownloadId(url, savePath));
    }

    public List<DownloadInfo> getUnCompletedDownloadInfosWithMimeType(String mimeType) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : mInfos.values()) {
            if (TextUtils.equals(mimeType, info.getMimeType()) && info.getStatus() != DownloadStatus.SUCCESSED) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Starts fetching url into savePath/name on a worker thread, replacing an earlier info with
     * the same url and save path.
     */
    public DownloadInfo download(String url, String savePath, String name, String mimeType, final IDownloadListener listener) {
        final DownloadInfo info = new DownloadInfo(getDownloadId(url, savePath), url, savePath, name, mimeType);
        mInfos.put(info.getId(), info);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(info, listener);
            }
        });
        return info;
    }

    public void cancel(int id, boolean removeTask) {
        DownloadInfo info = mInfos.get(id);
        if (info == null) {
            return;
        }
        info.setStatus(DownloadStatus.CANCELED);
        IDownloadHttpConnection connection = mConnections.get(id);
        if (connection != null) {
            connection.cancel();
        }
        if (removeTask) {
            mInfos.remove(id);
            new File(info.getTargetFilePath()).delete();
        }
    }

    private static int getDownloadId(String url, String savePath) {
        return (url + File.pathSeparator + savePath).hashCode();
    }

    private void fetch(DownloadInfo info, IDownloadListener listener) {
        BaseException error = null;
        IDownloadHttpConnection connection = null;
        OutputStream out = null;
        try {
            info.setStatus(DownloadStatus.START);
            listener.onStatusChanged(info, null);
            // No request headers are sent, and the file is always written from its first byte, so
            // in this stub an interrupted download starts over. The library can resume a partial
            // file with a Range request.
            connection = mHttpService.downloadWithConnection(info.getId(), info.getUrl(), new ArrayList<HttpHeader>());
            if (connection == null) {
                throw new BaseException(ERROR_IO, "no connection");
            }
            mConnections.put(info.getId(), connection);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new BaseException(code, "http code " + code);
            }
            String length = connection.getResponseHeaderField("Content-Length");
            info.setTotalBytes(TextUtils.isEmpty(length) ? -1 : Long.parseLong(length));
            File file = new File(info.getTargetFilePath());
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int percent = -1;
            for (int n; (n = in.read(buffer)) != -1 && info.getStatus() != DownloadStatus.CANCELED; ) {
                out.write(buffer, 0, n);
                info.setCurBytes(info.getCurBytes() + n);
                info.setStatus(DownloadStatus.RUNNING);
                int current = info.getTotalBytes() > 0 ? (int) (info.getCurBytes() * 100 / info.getTotalBytes()) : 0;
                if (current != percent) {
                    percent = current;
                    listener.onStatusChanged(info, null);
                }
            }
            if (info.getStatus() != DownloadStatus.CANCELED) {
                info.setTotalBytes(info.getCurBytes());
                info.setStatus(DownloadStatus.SUCCESSED);
            }
        } catch (Throwable e) {
            if (info.getStatus() != DownloadStatus.CANCELED) {
                info.setStatus(DownloadStatus.FAILED);
                error = e instanceof BaseException ? (BaseException) e : new BaseException(ERROR_IO, String.valueOf(e));
            }
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Throwable ignored) {
            }
            if (connection != null) {
                connection.end();
            }
            mConnections.remove(info.getId());
        }
        listener.onStatusChanged(info, error);
    }
}
