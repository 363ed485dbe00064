package com.ss.union.game.sdk.core.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.R;
import com.ss.union.game.sdk.server.SdkServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * How the tests start the SDK as a game does: the server stand-in up, ExampleActivity installed as the
 * game's launcher activity, the game's permissions granted as its player grants them, then the activity
 * launched (it calls LGSDKCore.init). The SDK starts once per process: in a later test of the same class
 * the new activity is told it has already started (-3).
 */
public final class ExampleGame {
    private ExampleGame() {
    }

    /**
     * Returns once the activity is set up, without waiting for init. The result may still be null.
     */
    public static ExampleActivity launch(boolean grantPermissions) throws Exception {
        SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName(app, ExampleActivity.class);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registered under MAIN and LAUNCHER, as a game's launcher activity is when installed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        if (grantPermissions) {
            // Grants exactly the permissions listed in the SDK's lg_permission_request array.
            shadowOf(app).grantPermissions(app.getResources().getStringArray(R.array.lg_permission_request));
        }
        return Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    public static ExampleActivity start() throws Exception {
        // Read before launching: if the SDK has already started, the new init must fail with -3.
        boolean started = LGSDKCore.isSdkInitSuccess();
        ExampleActivity game = launch(true);
        assertTrue(waitFor(() -> game.result != null));
        assertTrue(game.result, game.result.startsWith(started ? "onInitFailed -3 " : "onInitSuccess did="));
        return game;
    }

    /**
     * Runs the main looper, its clock going along with the real one, until the condition holds; at most 10 s.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms looper time plus 20 ms sleep. That advances the looper clock by up
        // to 10 s, over roughly 10 s of real time.
        for (int i = 0; i < 500; i++) {
            // The looper runs before each check, so the condition sees what it has just processed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static <T extends View> T dialogView(String name) throws Exception {
        int id = ResUtils.getViewId(name);
        // Waits for the latest dialog to hold the view. An earlier dialog holding the same id does
        // not count.
        assertTrue(name, waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
