package com.ss.union.game.sdk.core.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;

import com.ss.union.game.sdk.core.R;
import com.ss.union.game.sdk.core.splashEffect.activity.SplashEffectPortraitActivity;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The game overrides lg_splash_effect_switch_v2 (values-mcc001): its first screen is covered by
 * the brand video, and the init it calls meanwhile waits for the video's end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc001")
public class SplashEffectHostTest {

    @Test
    public void brandVideoPlaysThenDeferredInitSucceeds() throws Exception {
        Application app = startAsLauncherGame();
        Uri video = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.lg_splash_effect_portrait);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(1000, 100));

        ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashEffectPortraitActivity.class.getName(), next.getComponent().getClassName());
        SplashEffectPortraitActivity splash = Robolectric.buildActivity(SplashEffectPortraitActivity.class, next).setup().get();
        ViewGroup root = (ViewGroup) splash.getWindow().getDecorView();
        TextureView texture = (TextureView) root.getChildAt(root.getChildCount() - 1);
        // Robolectric has no GPU: hand the texture its surface as the renderer would.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);

        waitFor(game, 10);
        assertNull(game.result);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        waitFor(game, 200);
        assertTrue(game.result, game.result.matches("onInitSuccess did=\\w+ iid=\\w+ .*"));
    }

    static Application startAsLauncherGame() throws Exception {
        SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getResources().getStringArray(R.array.lg_permission_request));
        ComponentName main = new ComponentName(app, ExampleActivity.class);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        return app;
    }

    static void waitFor(ExampleActivity game, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && game.result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
