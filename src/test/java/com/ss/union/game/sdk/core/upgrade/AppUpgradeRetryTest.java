/*
 * Checks recovery from a failed forced download. A 404 reply brings up the failure view. After the
 * path is served a real APK, retry downloads it, starts the install and hides the failure view.
 */
package com.ss.union.game.sdk.core.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Test;

public class AppUpgradeRetryTest extends AppUpgradeTestBase {

    @Test
    public void failedDownloadShowsFailureAndRetryDownloads() throws Exception {
        SdkServer.reply("/dl/late.apk", 404, "missing");
        start("/dl/late.apk", true);
        view("id_lg_app_upgrade_update_force").performClick();
        assertTrue(ExampleGame.waitFor(() -> view("id_lg_app_upgrade_failure_container").isShown()));

        // The reply for the same path is replaced before retry is pressed, so only the second
        // request gets the APK.
        SdkServer.reply("/dl/late.apk", 200, apk());
        view("id_lg_app_upgrade_retry").performClick();
        assertTrue(downloadedAndInstalling());
        assertFalse(view("id_lg_app_upgrade_failure_container").isShown());
    }
}
