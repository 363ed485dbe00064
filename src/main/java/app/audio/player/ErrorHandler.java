/*
 * Turns a MediaPlayer error into a Chinese message with the raw codes appended. It moves the
 * AudioPlayer into the error state and forwards the message through dispatchError, which also
 * abandons focus.
 */
package app.audio.player;

import android.media.MediaPlayer;

class ErrorHandler implements MediaPlayer.OnErrorListener {

  final AudioPlayer controller;

  ErrorHandler(AudioPlayer controller) {
    this.controller = controller;
  }

  @Override
  public boolean onError(MediaPlayer player, int what, int extra) {
    this.controller.state = -1;// 错误状态
    this.controller.targetState = -1;
    String errorInfo;
    // Network-type extra codes take priority over what. The suffix makes what=1, extra=-1004 end
    // in "(1,-1004)".
    switch (extra) {
      case MediaPlayer.MEDIA_ERROR_TIMED_OUT:// -110
      case MediaPlayer.MEDIA_ERROR_IO:// 网络错误 -1004
        errorInfo = "网络出错";
        break;
      default:
        switch (what) {
          case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
            errorInfo = "抱歉，该音频不适合在此设备上播放。";
            break;
          case MediaPlayer.MEDIA_ERROR_UNKNOWN:
          default:
            errorInfo = "无法播放此音频。";
        }
        break;
    }
    errorInfo += "(" + what + "," + extra + ")";

    this.controller.dispatchError(what, errorInfo);
    this.controller.cancelProgress();
    // Returning true marks the error as handled, so MediaPlayer does not also call the completion
    // listener.
    return true;
  }
}
