package com.ss.union.game.sdk.core.init.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ss.union.game.sdk.common.util.TaskChain;
import com.ss.union.game.sdk.core.startup.PrivacyPolicyInit;

import org.junit.Test;

public class PrivacyAgreeTest extends SdkStartCase {
    @Test
    public void agreeLetsInitGoOnAndIsNotAskedAgain() throws Exception {
        startSdk(true, true);
        View agree = dialogView("lg_privacy_policy_agree");
        assertNull(initResult);
        agree.performClick();
        assertTrue(waitFor(() -> initResult != null));
        assertEquals("success", initResult);

        boolean[] finished = new boolean[1];
        new TaskChain().add(new PrivacyPolicyInit()).setFinishListener(new TaskChain.FinishListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        }).start();
        assertTrue(waitFor(() -> finished[0]));
        assertNull(game.getFragmentManager().findFragmentByTag(PrivacyPolicyFragment.TAG));
    }
}
