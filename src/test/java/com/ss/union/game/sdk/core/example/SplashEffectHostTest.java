package com.ss.union.game.sdk.core.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;

import com.ss.union.game.sdk.core.R;
import com.ss.union.game.sdk.core.splashEffect.activity.SplashEffectPortraitActivity;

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
        Application app = RuntimeEnvironment.getApplication();
        Uri video = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.lg_splash_effect_portrait);
        // Registers a 1000 ms duration and a 100 ms preparation delay for the raw video's URI, so
        // the player can open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(1000, 100));

        ExampleActivity game = ExampleGame.launch(true);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashEffectPortraitActivity.class.getName(), next.getComponent().getClassName());
        SplashEffectPortraitActivity splash = Robolectric.buildActivity(SplashEffectPortraitActivity.class, next).setup().get();
        ViewGroup root = (ViewGroup) splash.getWindow().getDecorView();
        // The texture view is expected to be the last child of the decor view.
        TextureView texture = (TextureView) root.getChildAt(root.getChildCount() - 1);
        // Robolectric has no GPU: hand the texture its surface as the renderer would.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);

        // No result yet: init waits for the video to end.
        assertNull(settledResult(game));

        // Two seconds of looper time cover the 100 ms preparation and 1000 ms playback, so the
        // video ends and the activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertTrue(ExampleGame.waitFor(() -> game.result != null));
        assertTrue(game.result, game.result.matches("onInitSuccess did=\\w+ iid=\\w+ .*"));
    }

    /**
     * The init result after half a second of the game's main loop: a deferred init has none.
     */
    static String settledResult(ExampleActivity game) throws InterruptedException {
        // Real time passes first, so work from other threads can post back before the looper runs
        // once.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return game.result;
    }
}
