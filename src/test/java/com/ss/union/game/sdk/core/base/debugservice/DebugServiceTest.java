/*
 * Robolectric tests of the debug service reached through LGSDKCore. One test opens the SDK-version
 * dialog, checks its text and the combined version string, and checks that the close button
 * dismisses the dialog. The other two drive the BackgroundMusic singleton: one plays the asset,
 * keeps the game's volume across an audio-focus loss and regain, then stops; the other checks that
 * a source which cannot be opened leaves no player. The Android MediaPlayer sits inside a wrapper
 * held in music.player and is read by reflection.
 */
package com.ss.union.game.sdk.core.base.debugservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DebugServiceTest {

    @Test
    public void showSdkVersionShowsTheVersions() throws Exception {
        ExampleGame.start();
        LGSDKCore.getDebugService().showSdkVersion();
        TextView content = ExampleGame.dialogView("id_lg_fragment_sdk_version_content");
        // Taken right after the dialog opens, so the same dialog can be checked once it is closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(content.getText().toString().startsWith("LightGameSDK：2.4.4.2\n"));
        String adVersion = LGAdManager.getMediationAdService().getSDKVersion();
        assertFalse(adVersion.isEmpty());
        // The non-empty check above keeps this assertion from passing with a blank ad version; the
        // expected value is the core version code, " - ", then the ad version.
        assertEquals(SDKVersion.LG_SDK_VERSION_CODE + " - " + adVersion, LGSDKCore.getDebugService().getSdkVersion());

        ExampleGame.dialogView("id_lg_fragment_sdk_version_close").performClick();
        // Drains the looper so that any work posted by the click has run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundMusicPlaysTheAssetAndStops() {
        // Gives every data source 500 ms of duration and no preparation delay, so the shadow
        // player can open and play a source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Robolectric.buildActivity(Activity.class).setup();
        LGSDKCore.getDebugService().playBackgroundMusic();
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundMusic music = BackgroundMusic.getInstance();
        assertEquals("assets://music_suwei.mp3", music.player.getDataSource());
        assertTrue(music.player.isPlaying());

        // A volume set by the game outlasts a focus loss and regain.
        music.player.setVolume(0.3f, 0.3f);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Takes the listener from the player's last focus request and calls it directly, for a
        // brief loss followed by a regain.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(music.player.isPlaying());
        // music.player is a wrapper; its private field player holds the Android MediaPlayer, whose
        // shadow records the volume actually applied.
        MediaPlayer media = ReflectionHelpers.getField(music.player, "player");
        // The game's 0.3 must survive; a regain that restored full volume would read 1.0 here.
        assertEquals(0.3f, shadowOf(media).getLeftVolume(), 0f);

        LGSDKCore.getDebugService().stopBackgroundMusic();
        assertNull(music.player);
    }

    @Test
    public void backgroundMusicThatCannotOpenIsDropped() {
        Robolectric.buildActivity(Activity.class).setup();
        BackgroundMusic music = BackgroundMusic.getInstance();
        // No media info is set for this path, so it cannot be opened; after the looper runs, the
        // failure must leave music.player null.
        music.play("/missing/music.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(music.player);
    }
}
