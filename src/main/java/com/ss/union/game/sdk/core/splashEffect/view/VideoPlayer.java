/*
 * Video player contract: expose a view, set a URI, play, and take a listener.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.view.View;

public interface VideoPlayer {
    View getView();

    void setUri(String uri);

    void play();

    void setMediaPlayerListener(VideoPlayerListener listener);
}
