/*
 * Registers the AB-config and OAID listeners before ExampleGame.start, waits until both have
 * fired, and expects an empty JSON object as the AB config. It then waits until the ad mediation
 * config data contains AppLog's device id.
 */
package com.ss.union.game.sdk.core.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.ad.ad_mediation.config.AdConfigManager;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.example.ExampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLogListenersTest {

    @Test
    public void abConfigOaidAndAdDidListenersAreCalled() throws Exception {
        final String[] got = new String[2];
        LGSDKCore.registerAbConfigGetListener((newUser, abConfig) -> got[0] = abConfig);
        LGSDKCore.registerOaIdListener(oaid -> got[1] = oaid);
        ExampleGame.start();
        assertTrue(ExampleGame.waitFor(() -> got[0] != null && got[1] != null));
        assertEquals("{}", got[0]);
        // String.valueOf turns a null config into "null", so the wait keeps polling instead of
        // throwing while the data is still missing.
        assertTrue(ExampleGame.waitFor(() -> String.valueOf(AdConfigManager.getData()).contains(AppLog.getDid())));
    }
}
