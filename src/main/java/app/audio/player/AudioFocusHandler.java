/*
 * Reacts to system audio focus changes for one AudioPlayer. Any of the three kinds of focus loss
 * pauses a player that is actually playing and marks it for resumption. A later focus gain
 * restores the stored volumes and restarts playback only if that mark is set.
 */
package app.audio.player;

import android.media.AudioManager;

class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

  final AudioPlayer controller;

  AudioFocusHandler(AudioPlayer controller) {
    this.controller = controller;
  }

  @Override
  public void onAudioFocusChange(int focus) {
    switch (focus) {
      case AudioManager.AUDIOFOCUS_GAIN:// 当其他应用申请焦点之后又释放焦点会触发此回调
        // 通常需要暂停的音乐类应用可以在此时继续播放
        if (this.controller.resumeOnFocus) {
          this.controller.resumeOnFocus = false;
          this.controller.setVolume(this.controller.leftVolume, this.controller.rightVolume);// 焦点回调时适合恢复音量
          this.controller.play();
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS:// 当其他应用申请了焦点
        if (!this.controller.isPlaying()) return;// 本来就是播放状态才重置
        this.controller.resumeOnFocus = true;
        this.controller.pause();
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 暂时丢失焦点
        if (!this.controller.isPlaying()) return;// 本来就是播放状态才重置
        this.controller.resumeOnFocus = true;
        this.controller.pause();
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 短暂性丢失焦点
        if (!this.controller.isPlaying()) return;// 本来就是播放状态才重置
        this.controller.resumeOnFocus = true;
        this.controller.pause();
        break;
    }
  }
}
