/*
 * Downloader hook, registered by MediationSdk.init, that always answers true when asked whether
 * the open-upgrade check is on.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.android.download.api.config.IDownloadCustomChecker;

final class OpenUpgradeChecker implements IDownloadCustomChecker {

    @Override
    public boolean isOpenUpgradeChecker() {
        return true;
    }

}
