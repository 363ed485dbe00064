/*
 * On MediaPlayer preparation, stores the player instance on the VideoViewPlayer, closes the
 * preparation timing, then hands the player to the callback; the callback must be non-null because
 * it is called without a check.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.media.MediaPlayer;

import com.ss.union.game.sdk.core.splash.support.TimeTracker;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoViewPlayer player;
    final PlayerConstants.PreparedCallback callback;

    PreparedListener(VideoViewPlayer player, PlayerConstants.PreparedCallback callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        player.mediaPlayer = mp;
        TimeTracker.getDefault().finish("视频准备好了");
        callback.onPrepared(mp);
    }
}
