package com.ss.union.game.sdk.core.applog;

import static org.junit.Assert.assertEquals;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.event.EventPipelineTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLogListenersTest {

    @Test
    public void abConfigAndOaidListenersAreCalled() throws Exception {
        final String[] got = new String[2];
        LGSDKCore.registerAbConfigGetListener((newUser, abConfig) -> got[0] = abConfig);
        LGSDKCore.registerOaIdListener(oaid -> got[1] = oaid);
        EventPipelineTest.startSdk();
        EventPipelineTest.await(() -> got[0] != null && got[1] != null);
        assertEquals("{}", got[0]);
    }
}
