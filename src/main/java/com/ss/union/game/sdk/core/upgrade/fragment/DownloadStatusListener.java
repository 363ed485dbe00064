/*
 * Drives the forced-upgrade progress view from download status events: active updates show the
 * progress container, size text and percent, start resets them, and failure switches to the retry
 * view. The total size is cached in megabytes on first use; the other events only log.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import com.ss.union.game.sdk.common.download.GameDownloadShortInfo;
import com.ss.union.game.sdk.common.download.GameDownloadStatusChangeListener;
import com.ss.union.game.sdk.core.log.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;

class DownloadStatusListener implements GameDownloadStatusChangeListener{

    final AppUpgradeFragment fragment;
    /**
     * Total download size in MB rounded to one decimal; zero means not yet known, so it is
     * recomputed on each update until a non-zero value arrives.
     */
    float totalSizeMb;

    DownloadStatusListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
        totalSizeMb = 0;
    }

    /**
     * Rounds half up to one decimal, so 1.25 becomes 1.3 and 12.44 becomes 12.4.
     */
    private float roundToOneDecimal(float value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    @Override
    public void onIdle() {
        Logger.log("onIdle");
    }

    @Override
    public void onDownloadActive(GameDownloadShortInfo downloadShortInfo, int percent) {
        Logger.log("DownloadListenerForBtn onDownloadActive percent:"+ percent);
        fragment.tryLazyLoad();
        float currentSizeMb = 0;
        if (downloadShortInfo != null) {
            if (totalSizeMb == 0) {
                // Example: totalBytes 52428800 gives 50.0 MB; with currentBytes 13107200 the text
                // reads 12.5MB/50.0MB.
                totalSizeMb = roundToOneDecimal(downloadShortInfo.totalBytes / 1024f / 1024f);
            }

            currentSizeMb = roundToOneDecimal(downloadShortInfo.currentBytes / 1024f / 1024f);
        }
        // The size text stays untouched while the total is unknown, but the percent below is still
        // applied.
        if (totalSizeMb > 0){
            fragment.progressSizeText.setText(currentSizeMb + "MB/" + totalSizeMb + "MB");
        }
        fragment.progressBar.setProgress(percent);
    }

    @Override
    public void onDownloadPaused(GameDownloadShortInfo downloadShortInfo, int percent) {
        Logger.log("DownloadListenerForBtn onDownloadPaused");
    }

    @Override
    public void onDownloadFailed(GameDownloadShortInfo downloadShortInfo) {
        Logger.log("DownloadListenerForBtn onDownloadFailed");
        fragment.showLoadingDialog();
    }

    @Override
    public void onDownloadFinished(GameDownloadShortInfo downloadShortInfo) {
        Logger.log("DownloadListenerForBtn onDownloadFinished");
    }

    @Override
    public void onInstalled(GameDownloadShortInfo downloadShortInfo) {
        Logger.log("DownloadListenerForBtn onInstalled");
    }

    @Override
    public void onDownloadStart() {
        Logger.log("DownloadListenerForBtn onDownloadStart ");
        fragment.progressBar.setProgress(0);
        fragment.progressSizeText.setText("");
    }
}
