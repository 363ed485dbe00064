/*
 * Once a throwaway MediaPlayer is prepared, passes its duration to the ProgressListener, then
 * releases the player and ignores release failures.
 */
package app.audio.player;

import android.media.MediaPlayer;

import video.player.ProgressListener;

final class OnPreparedAdapter implements MediaPlayer.OnPreparedListener {

  final ProgressListener callback;

  OnPreparedAdapter(ProgressListener callback) {
    this.callback = callback;
  }

  @Override public void onPrepared(MediaPlayer mp) {
    this.callback.onProgress(mp.getDuration());
    try {
      mp.release();
    } catch (Throwable ignored) {
    }
  }
}
