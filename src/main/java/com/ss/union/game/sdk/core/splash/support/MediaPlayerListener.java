/*
 * Extends VideoPlayerListener so that a playback error or completion first removes the player's
 * view through SplashViewHelper.detachView. That call also ends the splash flow through
 * SplashEffect.notifyFinished, and the base handling runs after it.
 */
package com.ss.union.game.sdk.core.splash.support;

import android.media.MediaPlayer;

import com.ss.union.game.sdk.core.splashEffect.view.VideoPlayer;
import com.ss.union.game.sdk.core.splashEffect.view.VideoPlayerListener;

final class MediaPlayerListener extends VideoPlayerListener {
    final VideoPlayer player;

    MediaPlayerListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SplashViewHelper.detachView(player);
        return super.onError(mp, what, extra);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        SplashViewHelper.detachView(this.player);
        super.onCompletion(player);
    }
}
