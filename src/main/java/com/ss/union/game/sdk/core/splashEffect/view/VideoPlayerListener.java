/*
 * No-op base implementing four MediaPlayer listener interfaces, so one instance can be passed
 * wherever any of them is expected and a subclass overrides only the events it needs; onInfo
 * returns false, leaving info events unhandled.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.media.MediaPlayer;

public class VideoPlayerListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Returns true, so the player does not also report completion after an error.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }
}
