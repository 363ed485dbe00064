/*
 * Checks the forced upgrade path. The force button downloads the served APK, the progress bar
 * reaches 100 and an install intent starts, while SDK initialisation stays unfinished.
 */
package com.ss.union.game.sdk.core.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Test;

public class AppUpgradeDownloadTest extends AppUpgradeTestBase {

    @Test
    public void forcedUpdateDownloadsTheApkAndInstallsItWhileInitWaits() throws Exception {
        // The reply is registered before start, so the file is already there when the force button
        // requests it.
        SdkServer.reply("/dl/game.apk", 200, apk());
        start("/dl/game.apk", true);
        view("id_lg_app_upgrade_update_force").performClick();
        assertTrue(downloadedAndInstalling());
        // The expected label matches apk()'s 300000 characters, which are shown as 0.3MB for both
        // done and total.
        assertEquals("0.3MB/0.3MB", ((TextView) view("id_lg_app_upgrade_progress_download_size")).getText().toString());
        assertFalse(LGSDKCore.isSdkInitSuccess());
    }
}
