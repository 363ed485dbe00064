/*
 * With the privacy config answering use_privacy_popup, init stops at the privacy dialog, and
 * tapping agree lets it succeed. Running PrivacyPolicyInit again in a fresh TaskChain then
 * finishes without adding PrivacyPolicyFragment.
 */
package com.ss.union.game.sdk.core.init.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ss.union.game.sdk.common.util.TaskChain;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.example.ExampleActivity;
import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.core.startup.PrivacyPolicyInit;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreeTest {
    @Test
    public void agreeLetsInitGoOnAndIsNotAskedAgain() throws Exception {
        SdkServer.answer(CoreUrls.Privacy.URL_PRIVACY_POLICY_CONFIG, "{\"use_privacy_popup\":true}");
        ExampleActivity game = ExampleGame.launch(true);
        View agree = ExampleGame.dialogView("lg_privacy_policy_agree");
        // There is no result while the dialog waits for an answer.
        assertNull(game.result);
        agree.performClick();
        assertTrue(ExampleGame.waitFor(() -> game.result != null));
        assertTrue(game.result, game.result.startsWith("onInitSuccess "));

        // A one-element array lets the anonymous listener set a flag that the lambda below can
        // read.
        boolean[] finished = new boolean[1];
        new TaskChain().add(new PrivacyPolicyInit()).setFinishListener(new TaskChain.FinishListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        }).start();
        assertTrue(ExampleGame.waitFor(() -> finished[0]));
        assertNull(game.getFragmentManager().findFragmentByTag(PrivacyPolicyFragment.TAG));
    }
}
