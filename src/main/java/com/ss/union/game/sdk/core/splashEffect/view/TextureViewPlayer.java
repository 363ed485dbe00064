/*
 * Plays one video through a fresh MediaPlayer drawn on a TextureView, records the PlayerConstants
 * state in currentState, and forwards completion and errors to a VideoPlayerListener. The
 * package-visible fields are shared with the SurfaceTextureListener, PlayerInfoListener and
 * VideoSizeListener helpers created here. setUri must come before play, and the completion and
 * error callbacks both release the player, so replaying needs another play call.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.ss.union.game.sdk.core.splash.log.Logger;

/**
 * Prepares the video as soon as play is called and starts it once both the player is prepared and
 * the texture's surface is available, whichever comes last.
 */
public class TextureViewPlayer implements VideoPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private final Context context;
    private String uri;
    int currentState = PlayerConstants.PlayState.STATE_IDLE;
    VideoPlayerListener listener;
    SurfaceTexture surfaceTexture;
    TextureView textureView;
    Surface surface;
    MediaPlayer mediaPlayer;
    boolean prepared;

    public TextureViewPlayer(Context context) {
        this.context = context;
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new SurfaceTextureListener(this));
    }

    @Override
    public View getView() {
        return textureView;
    }

    @Override
    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public void play() {
        // Every listener is attached before prepareAsync, so no early callback is missed.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(new PlayerInfoListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        try {
            // Uri.parse throws on a null uri and setDataSource on an unusable source; either lands
            // in the catch, leaving STATE_ERROR with no listener callback yet.
            mediaPlayer.setDataSource(context, Uri.parse(uri));
            currentState = PlayerConstants.PlayState.STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.logDebug("视频加载失败：" + e.getMessage());
            currentState = PlayerConstants.PlayState.STATE_ERROR;
        }
    }

    /**
     * The listener is set after play, so an error raised inside play is handed on here.
     */
    @Override
    public void setMediaPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
        // A listener set before play sees STATE_IDLE and is not called; in STATE_ERROR it receives
        // the unprepared player with MEDIA_ERROR_UNKNOWN and extra 0.
        if (currentState == PlayerConstants.PlayState.STATE_ERROR) {
            listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        currentState = PlayerConstants.PlayState.STATE_PREPARED;
        // Without a surface yet, preparation is only recorded in prepared and currentState, and
        // playback does not start here.
        if (surface != null) {
            mp.setSurface(surface);
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentState = PlayerConstants.PlayState.STATE_COMPLETED;
        if (listener != null) {
            listener.onCompletion(mp);
        }
        mp.release();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        currentState = PlayerConstants.PlayState.STATE_ERROR;
        Logger.logDebug("视频播放出错：" + what + "," + extra);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion;
        // with no listener it defaults to true.
        boolean handled = listener == null || listener.onError(mp, what, extra);
        mp.release();
        return handled;
    }
}
