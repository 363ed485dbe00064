// Stand-in for the download library (com.ss.android.download.api): receives the library's download events.
package com.ss.android.download.api.config;

import com.ss.android.download.api.model.DownloadEventModel;

public interface DownloadEventLogger {
    void onEvent(DownloadEventModel model);

    void onV3Event(DownloadEventModel model);
}
