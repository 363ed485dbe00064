/*
 * Keeps one SurfaceTexture and one Surface on the player across TextureView attach cycles, and
 * starts playback once both a surface and a prepared MediaPlayer exist.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

import com.ss.union.game.sdk.core.splash.support.TimeTracker;

class SurfaceTextureListener implements TextureView.SurfaceTextureListener {

    final TextureViewPlayer player;

    SurfaceTextureListener(TextureViewPlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player.surfaceTexture == null) {
            player.surfaceTexture = surface;
        } else {
            // On a later availability, the first saved texture is put back on the view, which
            // needs API 16 or higher, so the Surface built from it still targets this view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                player.textureView.setSurfaceTexture(player.surfaceTexture);
            }
        }
        if (player.surface == null){
            player.surface = new Surface(player.surfaceTexture);
        }
        TimeTracker.getDefault().logElapsed("获取画布");
        if (player.mediaPlayer != null && player.prepared){
            player.mediaPlayer.setSurface(player.surface);
            player.mediaPlayer.start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while a texture is saved tells TextureView not to release it, so it can
        // be reattached on the next availability callback.
        return player.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
