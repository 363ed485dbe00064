/*
 * Applies the request held in targetState once the current MediaPlayer finishes preparing. A
 * player that finishes preparing after being replaced is stopped and released.
 */
package app.audio.player;

import android.media.MediaPlayer;

class PrepareHandler implements MediaPlayer.OnPreparedListener {

  final AudioPlayer controller;

  PrepareHandler(AudioPlayer controller) {
    this.controller = controller;
  }

  @Override
  public void onPrepared(MediaPlayer player) {
    if (player == this.controller.player) {// 是当前的播放器
      this.controller.state = 2;// 准备完成
      // state is set to 2 first, so hasPlayer() is true and the calls below act on the player
      // instead of recording targetState again. Any other value leaves the player merely prepared.
      if (this.controller.targetState == 6) {// 切换播放/暂停
        this.controller.prepare();
      } else if (this.controller.targetState == 3) {// 播放
        this.controller.play();
      } else if (this.controller.targetState == 4) {// 暂停
        this.controller.pause();
      } else if (this.controller.targetState == 0) {// 闲置
        this.controller.stop();
      }
    } else {// 放弃上次的播放
      try {
        player.stop();
        player.reset();
        player.release();
      } catch (Throwable ignored) {
        ignored.printStackTrace();
      }
    }
  }
}
