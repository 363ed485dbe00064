// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): opens the HTTP connection a download reads from.
package com.ss.android.socialbase.downloader.network;

import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.io.IOException;
import java.util.List;

public interface IDownloadHttpService {
    IDownloadHttpConnection downloadWithConnection(int id, String url, List<HttpHeader> headers) throws IOException;
}
