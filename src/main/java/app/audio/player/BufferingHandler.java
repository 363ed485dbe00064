/*
 * Records the MediaPlayer buffering percentage on the AudioPlayer, where getBufferPercentage reads
 * it, and passes it on to dispatchBuffering.
 */
package app.audio.player;

import android.media.MediaPlayer;

class BufferingHandler implements MediaPlayer.OnBufferingUpdateListener {

  final AudioPlayer controller;

  BufferingHandler(AudioPlayer controller) {
    this.controller = controller;
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    this.controller.bufferPercentage = percent;
    this.controller.dispatchBuffering(percent);
  }
}
