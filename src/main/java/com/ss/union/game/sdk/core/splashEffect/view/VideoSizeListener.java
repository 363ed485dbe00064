/*
 * Forwards video size changes from MediaPlayer to the TextureViewPlayer's listener, and drops them
 * when no listener is set.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final TextureViewPlayer player;

    VideoSizeListener(TextureViewPlayer player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (player.listener != null){
            player.listener.onVideoSizeChanged(mp, width, height);
        }
    }
}
