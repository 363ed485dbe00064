// Stand-in for the download library (com.ss.android.download.api): asked to free storage space.
package com.ss.android.download.api.config;

public interface DownloadClearSpaceListener {
    void clearStorageSpace();
}
