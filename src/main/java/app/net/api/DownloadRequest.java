/*
 * Fixes the method name DOWNLOAD and declares two ways to save the response to a file: with a
 * listener, or by returning a NetResponse2.
 */
package app.net.api;

import app.net.response.NetResponse2;

import java.io.File;

public abstract class DownloadRequest implements SimpleRequest<DownloadRequest> {
    @Override
    public String getMethod() {
        return "DOWNLOAD";
    }

    public abstract void downloadTo(File file, NetListener<File, DownloadRequest> netListener);

    public abstract NetResponse2<File, DownloadRequest> openFileRequest(File file);
}
