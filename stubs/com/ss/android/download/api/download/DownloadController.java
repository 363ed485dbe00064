// Stand-in for the download library (com.ss.android.download.api): per-download behaviour options passed with an action.
package com.ss.android.download.api.download;

public interface DownloadController {
}
