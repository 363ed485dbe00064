/*
 * When playback ends, marks the player completed, reports a final position equal to the duration,
 * and notifies completion, which also abandons audio focus. It then stops the progress ticker. The
 * value 5 matches STATE_COMPLETED.
 */
package app.audio.player;

import android.media.MediaPlayer;

class CompletionHandler implements MediaPlayer.OnCompletionListener {

  final AudioPlayer controller;

  CompletionHandler(AudioPlayer controller) {
    this.controller = controller;
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    this.controller.state = 5;// 播放完成
    this.controller.targetState = 5;
    this.controller.dispatchProgress(
        this.controller.getDuration(), this.controller.getDuration(),
        this.controller.getBufferPercentage()
    );
    this.controller.dispatchComplete();// 播放结束了
    this.controller.cancelProgress();
  }
}
