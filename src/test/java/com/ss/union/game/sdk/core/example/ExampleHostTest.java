/*
 * Drives LGSDKCore.init through each of its outcomes in one process: -1 with no active network, -2
 * for a second call made before the first has reported, success for that first call, -3 once the
 * SDK has started, and -4 for a null activity.
 */
package com.ss.union.game.sdk.core.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.union.game.sdk.core.LGSDKCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK started as a game starts it: the manifest's LGApplication, then the game's activity
 * calling LGSDKCore.init, with the server stand-in answering and the requested permissions granted.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostTest {

    @Test
    public void gameActivityStartsTheSdk() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the init fails at once with -1; the saved network info is put
        // back afterwards so the next init can reach SdkServer.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(ExampleGame.launch(true).result.startsWith("onInitFailed -1 "));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // create() runs onCreate, so this activity's own init is pending; second is built but not
        // created, so the init call below is its only one.
        ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).create().get();
        ExampleActivity second = Robolectric.buildActivity(ExampleActivity.class).get();
        LGSDKCore.init(game, second);
        assertTrue(second.result.startsWith("onInitFailed -2 "));
        assertTrue(ExampleGame.waitFor(() -> game.result != null));
        assertTrue(game.result, game.result.matches("onInitSuccess did=\\w+ iid=\\w+ .*"));
        assertTrue(LGSDKCore.isSdkInitSuccess());

        // After a successful init, a new launch is told -3, and a call with a null activity is
        // answered with -4 through the given callback.
        assertTrue(ExampleGame.start().result.startsWith("onInitFailed -3 "));
        LGSDKCore.init(null, game);
        assertTrue(game.result.startsWith("onInitFailed -4 "));
    }
}
