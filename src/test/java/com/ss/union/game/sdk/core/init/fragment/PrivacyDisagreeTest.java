/*
 * Declining the privacy dialog once shows a warning toast and leaves the process running;
 * declining again ends it, which the ProcessEnd shadow records as a pid. The game activity is
 * finishing by then and never gets an init result.
 */
package com.ss.union.game.sdk.core.init.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.example.ExampleActivity;
import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrivacyDisagreeTest.ProcessEnd.class)
public class PrivacyDisagreeTest {
    /**
     * Records the process end; the throw keeps the code from going on to System.exit in the test JVM.
     */
    @Implements(Process.class)
    public static class ProcessEnd extends ShadowProcess {
        /**
         * Stays -1 until killProcess is called; static because the shadowed killProcess is static.
         */
        static int killed = -1;

        @Implementation
        protected static void killProcess(int pid) {
            killed = pid;
            throw new IllegalStateException("process ended");
        }
    }

    @Test
    public void disagreeTwiceEndsTheProcess() throws Exception {
        SdkServer.answer(CoreUrls.Privacy.URL_PRIVACY_POLICY_CONFIG, "{\"use_privacy_popup\":true}");
        ExampleActivity game = ExampleGame.launch(true);
        View deny = ExampleGame.dialogView("lg_privacy_policy_deny");
        deny.performClick();
        // Running the looper lets the deny handling post its toast before the toast text is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResUtils.getString("lg_privacy_policy_waring_toast"), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, ProcessEnd.killed);

        // The second tap on the same deny view ends the process with this process's own pid.
        deny.performClick();
        assertTrue(ExampleGame.waitFor(() -> ProcessEnd.killed == Process.myPid()));
        assertTrue(game.isFinishing());
        // Init never reported, so result is still null.
        assertNull(game.result);
    }
}
