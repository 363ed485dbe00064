/*
 * Forwards MediaPlayer seek completion to AudioPlayer, which passes it to the listener's
 * onSeekComplete.
 */
package app.audio.player;

import android.media.MediaPlayer;

class SeekHandler implements MediaPlayer.OnSeekCompleteListener {

  final AudioPlayer controller;

  SeekHandler(AudioPlayer controller) {
    this.controller = controller;
  }

  @Override
  public void onSeekComplete(MediaPlayer player) {
    this.controller.dispatchSeekComplete();
  }
}
