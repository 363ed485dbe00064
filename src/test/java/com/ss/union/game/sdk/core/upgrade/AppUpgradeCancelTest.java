/*
 * Checks that the cancel button on an optional upgrade prompt closes the dialog and that SDK
 * initialisation still finishes afterwards.
 */
package com.ss.union.game.sdk.core.upgrade;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ss.union.game.sdk.core.LGSDKCore;

import com.ss.union.game.sdk.core.example.ExampleGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppUpgradeCancelTest extends AppUpgradeTestBase {

    @Test
    public void cancelClosesThePromptAndInitGoesOn() throws Exception {
        // Passing false makes the prompt optional, so start asserts that cancel is shown. No
        // download reply is set up because this path downloads nothing.
        start("/dl/game.apk", false);
        // The dialog is kept here so its isShowing state can still be read after it closes, when
        // view() returns null.
        Dialog prompt = ShadowDialog.getLatestDialog();
        view("id_lg_app_upgrade_cancel").performClick();
        assertTrue(ExampleGame.waitFor(() -> !prompt.isShowing() && LGSDKCore.isSdkInitSuccess()));
    }
}
