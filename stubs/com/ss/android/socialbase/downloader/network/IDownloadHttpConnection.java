// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): an open download response.
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.io.InputStream;

public interface IDownloadHttpConnection {
    InputStream getInputStream() throws IOException;

    int getResponseCode() throws IOException;

    void cancel();

    void end();

    String getResponseHeaderField(String name);
}
