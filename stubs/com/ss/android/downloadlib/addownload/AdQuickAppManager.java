// Stand-in for the download library (com.ss.android.downloadlib.addownload): keeps the unbind callback of each bound quick-app model until it is unbound.
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdQuickAppManager {
    private static final AdQuickAppManager sInstance = new AdQuickAppManager();

    private final Map<Long, Runnable> mUnbindCallbacks = new ConcurrentHashMap<>();

    public static AdQuickAppManager getsInstance() {
        return sInstance;
    }

    public void bindQuickApp(DownloadModel model, DownloadEventConfig config, Runnable unbindCallback) {
        if (model != null && unbindCallback != null) {
            mUnbindCallbacks.put(model.getId(), unbindCallback);
        }
    }

    public void unBindQuickApp(long id) {
        Runnable callback = mUnbindCallbacks.remove(id);
        if (callback != null) {
            callback.run();
        }
    }
}
