// Stand-in for the download library (com.ss.android.downloadlib.addownload.model): the models of started downloads, loaded from and saved through SharedPrefsManager.
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.downloadad.api.model.NativeDownloadModel;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModelManager {
    private static final ModelManager sInstance = new ModelManager();

    private final Map<Long, NativeDownloadModel> mNativeModels = new ConcurrentHashMap<>();

    public static ModelManager getInstance() {
        return sInstance;
    }

    public void init() {
        mNativeModels.putAll(SharedPrefsManager.getInstance().getAllNativeDownloadModels());
    }

    public void addNativeModel(NativeDownloadModel model) {
        mNativeModels.put(model.getId(), model);
        SharedPrefsManager.getInstance().saveNativeDownloadModel(model);
    }

    public NativeDownloadModel getNativeModelByInfo(DownloadInfo info) {
        for (NativeDownloadModel model : mNativeModels.values()) {
            if (model.getDownloadId() == info.getId()) {
                return model;
            }
        }
        return null;
    }
}
