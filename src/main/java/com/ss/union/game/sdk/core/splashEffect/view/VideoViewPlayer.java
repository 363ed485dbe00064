/*
 * VideoPlayer backed by a VideoView, which owns its own MediaPlayer; play registers a
 * PreparedListener with this object as the callback, then sets the URI, which starts loading.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/**
 * VideoView-based player: it starts once the video is prepared, and the back key is swallowed
 * while it has focus.
 */
public class VideoViewPlayer implements VideoPlayer, PlayerConstants.PreparedCallback {
    private final VideoView videoView;
    private String uri;
    MediaPlayer mediaPlayer;

    public VideoViewPlayer(Context context) {
        videoView = new VideoView(context);
        videoView.setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public void play() {
        // Registered before setVideoURI so the prepared event cannot fire before a listener
        // exists.
        videoView.setOnPreparedListener(new PreparedListener(this, this));
        videoView.setVideoURI(Uri.parse(uri));
    }

    @Override
    public void setMediaPlayerListener(VideoPlayerListener listener) {
        // One VideoPlayerListener receives completion, error and info events; size-change events
        // are not routed to it here.
        videoView.setOnCompletionListener(listener);
        videoView.setOnErrorListener(listener);
        videoView.setOnInfoListener(listener);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.start();
    }
}
