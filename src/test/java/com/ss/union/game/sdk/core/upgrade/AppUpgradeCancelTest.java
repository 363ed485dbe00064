package com.ss.union.game.sdk.core.upgrade;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ss.union.game.sdk.common.util.TaskChain;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.startup.AppUpgradeInit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppUpgradeCancelTest extends AppUpgradeTestBase {

    @Test
    public void cancelClosesThePromptAndInitGoesOnAndTheDayIsNotAskedAgain() throws Exception {
        start("/dl/game.apk", false);
        Dialog prompt = ShadowDialog.getLatestDialog();
        view("id_lg_app_upgrade_cancel").performClick();
        assertTrue(waitFor(() -> !prompt.isShowing() && LGSDKCore.isSdkInitSuccess()));

        boolean[] finished = new boolean[1];
        new TaskChain().add(new AppUpgradeInit()).setFinishListener(new TaskChain.FinishListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        }).start();
        shadowOf(Looper.getMainLooper()).idle();
        long t = com.ss.union.game.sdk.common.util.SpUtils.getDefault().getLong("key_app_upgrade_tip_time", -1L);
        System.out.println("DBG t=" + t + " now=" + System.currentTimeMillis() + " today=" + android.text.format.DateUtils.isToday(t) + " fin=" + finished[0] + " same=" + (prompt == ShadowDialog.getLatestDialog()) + " showing=" + prompt.isShowing() + " opt=" + com.ss.union.game.sdk.core.option.GameOptionApplier.OptionPrefs.ExtraOptionHolder.option.forced);
        assertTrue(finished[0]);
        assertNull(view("id_lg_app_upgrade_content"));
    }
}
