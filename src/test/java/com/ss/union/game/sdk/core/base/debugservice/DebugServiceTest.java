package com.ss.union.game.sdk.core.base.debugservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.constant.SDKVersion;
import com.ss.union.game.sdk.core.example.ExampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DebugServiceTest {

    @Test
    public void showSdkVersionShowsTheVersions() throws Exception {
        ExampleGame.start();
        LGSDKCore.getDebugService().showSdkVersion();
        TextView content = ExampleGame.dialogView("id_lg_fragment_sdk_version_content");
        // Taken while the dialog is showing, so it can still be checked after the close click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(content.getText().toString().startsWith("LightGameSDK：2.4.4.2\n"));
        String adVersion = LGAdManager.getMediationAdService().getSDKVersion();
        assertFalse(adVersion.isEmpty());
        // getSdkVersion joins the core version code and the ad SDK's version with " - ".
        assertEquals(SDKVersion.LG_SDK_VERSION_CODE + " - " + adVersion, LGSDKCore.getDebugService().getSdkVersion());

        ExampleGame.dialogView("id_lg_fragment_sdk_version_close").performClick();
        // The dialog is checked only after the main looper has run what the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundMusicPlaysTheAssetAndStops() {
        // Every data source reads as 500 ms long with no preparation delay, so the player can
        // prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Robolectric.buildActivity(Activity.class).setup();
        LGSDKCore.getDebugService().playBackgroundMusic();
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundMusic music = BackgroundMusic.getInstance();
        assertEquals("assets://music_suwei.mp3", music.player.getDataSource());
        assertTrue(music.player.isPlaying());

        LGSDKCore.getDebugService().stopBackgroundMusic();
        // Stopping leaves the instance with no player at all, not just a paused one.
        assertNull(music.player);
    }

    @Test
    public void backgroundMusicThatCannotOpenIsDropped() {
        Robolectric.buildActivity(Activity.class).setup();
        BackgroundMusic music = BackgroundMusic.getInstance();
        // No media info is registered for this path, so the player cannot open it and the instance
        // must end with no player.
        music.play("/missing/music.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(music.player);
    }
}
