/*
 * Holds in-memory, per-URL state for download handling in a lazily created singleton. This state
 * is a map of clean-space result listeners, counts of how often a task was restarted, and the time
 * space was last cleared; none of it is persisted. The static helpers delete a downloaded package
 * after install. deleteDownloadFileWhenInstall looks up the DownloadInfo for a model's download id
 * and passes it to deleteFileWhenInstall, which acts only when the per-download setting
 * delete_file_after_install is nonzero.
 */
package com.ss.android.downloadlib.addownload.optimize;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.ss.android.downloadad.api.model.NativeDownloadModel;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadOptimizationManager {

    /**
     * Milliseconds since the epoch, set by updateLastClearSpaceTime; it stays 0 until the first
     * update.
     */
    private long mLastClearSpaceTime = 0;
    /**
     * Keyed by download URL. ConcurrentHashMap rejects null values, so registering a null listener
     * throws NullPointerException.
     */
    private ConcurrentHashMap<String, ICleanSpaceResultListener> mCleanSpaceResultMap = new ConcurrentHashMap<>();
    private ICleanSpaceResultListener mCleanResultListener;
    private HashMap<String,Integer> mRestartDownloadTaskMap = new HashMap<>();
    private List<String> mNoNeedCleanSpaceUrl = new CopyOnWriteArrayList<>();

    /**
     * Double-checked locking; it relies on mInstance being volatile so that other threads never
     * see a partly built instance.
     */
    public static DownloadOptimizationManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadOptimizationManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadOptimizationManager();
                }
            }
        }
        return mInstance;
    }

    public void setCleanResultListener(String url, ICleanSpaceResultListener cleanResultListener){
        if (!TextUtils.isEmpty(url)){
            mCleanSpaceResultMap.put(url,cleanResultListener);
        }
    }

    public void removeCleanResultListener(String url){
        if (!TextUtils.isEmpty(url)){
            mCleanSpaceResultMap.remove(url);
        }
    }

    public ICleanSpaceResultListener getCleanResultListener(String url){
        if (!TextUtils.isEmpty(url)){
            return mCleanSpaceResultMap.get(url);
        }
        return null;
    }

    /**
     * Reads the current count, which is 0 for an unknown URL, and stores it plus one: the first
     * call stores 1, the second stores 2. An empty URL is still stored, because only the read
     * checks for emptiness.
     */
    public void addRestartTaskTimes(String url){
        int times = getRestartTaskTimes(url);
        mRestartDownloadTaskMap.put(url,times + 1);
    }

    public int getRestartTaskTimes(String url){
        if (TextUtils.isEmpty(url)){
            return 0;
        }
        int times = 0;
        if (mRestartDownloadTaskMap == null){
            mRestartDownloadTaskMap = new HashMap<>();
        }
        if (mRestartDownloadTaskMap.containsKey(url)){
            times = mRestartDownloadTaskMap.get(url);
        }
        return times;
    }

    /**
     * True only when the count is above 1, which means addRestartTaskTimes ran at least twice for
     * this URL. A count of 1 gives false and a count of 2 gives true.
     */
    public boolean isDownloadTaskCanRestart(String url){
        if (mRestartDownloadTaskMap == null || TextUtils.isEmpty(url)){
            return false;
        }
        int times = 0;
        if (mRestartDownloadTaskMap.containsKey(url)){
            times = mRestartDownloadTaskMap.get(url);
        }
        return times > 1;
    }

    long getLastClearSpaceTime() {
        return mLastClearSpaceTime;
    }

    void updateLastClearSpaceTime() {
        mLastClearSpaceTime = System.currentTimeMillis();
    }

    private static volatile DownloadOptimizationManager mInstance = null;

    /**
     * 安装之后清除安装包
     * @param nativeDownloadModel
     * 1. 根据下载 id 获取下载信息
     * 2. 删除对应的安装包
     */
    @WorkerThread
    public static void deleteDownloadFileWhenInstall(NativeDownloadModel nativeDownloadModel) {
        // The id check uses getId, but the lookup below uses getDownloadId, which is a separate
        // value.
        if (nativeDownloadModel == null){
            return;
        }
        if (nativeDownloadModel.getId() <= 0){
            return;
        }
        DownloadInfo info = Downloader.getInstance(GlobalInfo.getContext()).getDownloadInfo(nativeDownloadModel.getDownloadId());
        if (info == null){
            return;
        }
        deleteFileWhenInstall(info);
    }


    /**
     * 安装之后清除安装包
     * @param downloadInfo
     * 1. 检查 delete_file_after_install 配置
     * 2. 通过downloadinfo 获取保存路径和文件名
     * 3. 检查安装包
     * 4. 删除安装包
     */
    @WorkerThread
    public static void deleteFileWhenInstall(DownloadInfo downloadInfo) {
        if (downloadInfo == null){
            return;
        }
        // The setting is read per download; the default of 0 leaves the file in place, and any
        // nonzero value turns deletion on.
        int settingInt = DownloadSetting.obtain(downloadInfo.getId()).optInt("delete_file_after_install", 0);
        if (settingInt == 0){
            return;
        }
        try {
            String targetFilePath = downloadInfo.getSavePath() + File.separator + downloadInfo.getName();
            if (TextUtils.isEmpty(targetFilePath)) {
                return;
            }
            File apkFile = new File(targetFilePath);
            // isFile excludes directories, so only a regular file at the path is removed, and the
            // boolean result of delete is ignored.
            if (apkFile.isFile() && apkFile.exists()) {
                apkFile.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
