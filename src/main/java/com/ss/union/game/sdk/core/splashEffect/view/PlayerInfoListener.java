/*
 * Tracks the player's state from MediaPlayer info events: rendering start marks playing, and
 * buffering start and end move between the buffering and plain variants of playing or paused.
 * Every event is then forwarded to the player's listener if one is set.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.media.MediaPlayer;

import com.ss.union.game.sdk.core.splash.log.Logger;

class PlayerInfoListener implements MediaPlayer.OnInfoListener {

    final TextureViewPlayer player;

    PlayerInfoListener(TextureViewPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == 3){
            player.currentState = PlayerConstants.PlayState.STATE_PLAYING;
            Logger.logInfo("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START："+"STATE_PLAYING");
        } else if (what == 701){
            // Buffering that starts while paused, or repeats while already buffering paused, stays
            // a paused variant; any other state, including idle or prepared, becomes buffering
            // playing.
            if (player.currentState == PlayerConstants.PlayState.STATE_PAUSED || player.currentState == PlayerConstants.PlayState.STATE_BUFFERING_PAUSED){
                player.currentState = PlayerConstants.PlayState.STATE_BUFFERING_PAUSED;
                Logger.logInfo("onInfo ——> MEDIA_INFO_BUFFERING_START："+"STATE_BUFFERING_PAUSED");
            }else {
                player.currentState = PlayerConstants.PlayState.STATE_BUFFERING_PLAYING;
                Logger.logInfo("onInfo ——> MEDIA_INFO_BUFFERING_START："+"STATE_BUFFERING_PLAYING");
            }
        }else if (what == 702){
            if (player.currentState == PlayerConstants.PlayState.STATE_BUFFERING_PLAYING){
                player.currentState = PlayerConstants.PlayState.STATE_PLAYING;
                Logger.logInfo("onInfo ——> MEDIA_INFO_BUFFERING_END：" + " STATE_PLAYING");
            }
            // The two checks run in sequence but cannot both apply, because the first one only
            // ever sets STATE_PLAYING.
            if (player.currentState == PlayerConstants.PlayState.STATE_BUFFERING_PAUSED){
                player.currentState = PlayerConstants.PlayState.STATE_PAUSED;
                Logger.logInfo("onInfo ——> MEDIA_INFO_BUFFERING_END：" + " STATE_PAUSED");
            }
        }else if (what == 801){
            Logger.logInfo("视频不能seekTo，为直播视频");
        }else {
            Logger.logInfo("onInfo ——> what："+what);
        }
        if (player.listener != null){
            player.listener.onInfo(mp, what, extra);
        }
        // Returning true reports the event to MediaPlayer as handled.
        return true;
    }
}
