// Stand-in for the download library (com.ss.android.downloadlib.event): hands download events to the host's DownloadEventLogger.
package com.ss.android.downloadlib.event;

import com.ss.android.download.api.config.DownloadEventLogger;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadEventModel;
import com.ss.android.downloadlib.addownload.GlobalInfo;

import org.json.JSONObject;

public class AdEventHandler {
    private static final AdEventHandler sInstance = new AdEventHandler();

    public static AdEventHandler getInstance() {
        return sInstance;
    }

    public void sendEvent(String tag, String label, JSONObject extra, DownloadModel model, DownloadEventConfig eventConfig, DownloadController controller) {
        DownloadEventLogger logger = GlobalInfo.getDownloadEventLogger();
        if (logger == null) {
            return;
        }
        DownloadEventModel event = new DownloadEventModel(tag, label, extra);
        if (eventConfig != null && eventConfig.isEnableV3Event()) {
            logger.onV3Event(event);
        } else {
            logger.onEvent(event);
        }
    }
}
