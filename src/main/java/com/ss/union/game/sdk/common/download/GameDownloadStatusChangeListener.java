package com.ss.union.game.sdk.common.download;

/**
 * Download states forwarded by GameDownloadManager; the info may be null when the download
 * component fails.
 */
public interface GameDownloadStatusChangeListener {
    void onIdle();

    void onDownloadStart();

    /**
     * percent comes separately from the byte counts, and the info itself may be null.
     */
    void onDownloadActive(GameDownloadShortInfo downloadShortInfo, int percent);

    void onDownloadPaused(GameDownloadShortInfo downloadShortInfo, int percent);

    void onDownloadFailed(GameDownloadShortInfo downloadShortInfo);

    void onInstalled(GameDownloadShortInfo downloadShortInfo);

    void onDownloadFinished(GameDownloadShortInfo downloadShortInfo);
}
