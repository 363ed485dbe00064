// Stand-in for the download library (com.ss.android.downloadad.api): default download behaviour options.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadController;

public class AdDownloadController implements DownloadController {

    public static class Builder {
        public AdDownloadController build() {
            return new AdDownloadController();
        }
    }
}
