/*
 * Gives out AudioPlayer instances typed as VideoPlayer and measures a URL's duration with a
 * temporary MediaPlayer.
 */
package app.audio.player;

import android.media.AudioManager;
import android.media.MediaPlayer;

import video.player.ProgressListener;
import video.player.VideoPlayer;

public class PlayerFactory {

  public static VideoPlayer createController() {
    return AudioPlayer.create();
  }

  /**
   * Reports the duration through onProgress once the player is prepared. It reports 0 if setup or
   * preparation fails, and in that case the error listener releases the player. A null callback
   * returns before any player is created.
   */
  public static void prepare(String url, final ProgressListener callback) {
    if (callback == null) return;
    MediaPlayer mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setDataSource(url);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          mp.release();
          callback.onProgress(0);
          return true;
        }
      });
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(new OnPreparedAdapter(callback));
    } catch (Throwable e) {
      e.printStackTrace();
      callback.onProgress(0);
    }
  }
}
