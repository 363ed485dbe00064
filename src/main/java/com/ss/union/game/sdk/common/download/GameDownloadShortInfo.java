package com.ss.union.game.sdk.common.download;

/**
 * A download's state as GameDownloadManager copies it from the download library.
 */
public class GameDownloadShortInfo {
    /**
     * Public mutable fields with no checks, so currentBytes is not bounded by totalBytes here.
     */
    public long id;
    public int status;
    public long totalBytes;
    public long currentBytes;
    public String fileName;
    public int failStatus;
    public boolean onlyWifi;
}
