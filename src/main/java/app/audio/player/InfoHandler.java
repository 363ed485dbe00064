/*
 * Maps MediaPlayer buffering start and end events onto the AudioPlayer's buffering callbacks;
 * other info codes are ignored.
 */
package app.audio.player;

import android.media.MediaPlayer;

class InfoHandler implements MediaPlayer.OnInfoListener {

  final AudioPlayer controller;

  InfoHandler(AudioPlayer controller) {
    this.controller = controller;
  }

  @Override
  public boolean onInfo(MediaPlayer player, int what, int extra) {
    switch (what) {
      case MediaPlayer.MEDIA_INFO_BUFFERING_START:
        this.controller.dispatchBufferingStart();
        break;
      case MediaPlayer.MEDIA_INFO_BUFFERING_END:
        this.controller.dispatchInfoStart();
        break;
    }
    // Returning false leaves each event reported as not handled.
    return false;
  }
}
