/*
 * Wraps an Android MediaPlayer behind the VideoPlayer interface and drives it with two fields:
 * state, the player's real condition, and targetState, the caller's pending wish. setDataSource,
 * or setTitle for assets, stops any old player, builds a new one, requests audio focus and
 * prepares asynchronously. Calls to play, pause or prepare made before preparation only record
 * targetState, and PrepareHandler applies it once the player is ready. Separate handler classes
 * receive the MediaPlayer and focus callbacks and write back into package-visible fields. A
 * main-looper Handler reposts ProgressTicker to report whole-second positions while playing.
 */
package app.audio.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.common.util.AppContext;
import video.player.PlayerListener;
import video.player.VideoPlayer;

class AudioPlayer implements VideoPlayer {

  /**
   * These values are repeated as raw numbers in CompletionHandler, ErrorHandler and
   * PrepareHandler, so they must stay in step.
   */
  private static final int STATE_ERROR = -1;// 错误状态
  private static final int STATE_IDLE = 0;// 闲置状态
  private static final int STATE_PREPARING = 1;// 正在准备
  private static final int STATE_PREPARED = 2;// 准备完成
  private static final int STATE_PLAYING = 3;// 播放状态
  private static final int STATE_PAUSED = 4;// 暂停状态
  private static final int STATE_COMPLETED = 5;// 播放完成状态
  /**
   * Used only as a targetState, meaning play-or-pause once prepared; state never takes this value.
   */
  private static final int REQUEST_TOGGLE = 6;// 切换播放/暂停

  private static final String ASSET_PREFIX = "assets://";

  MediaPlayer player;
  AudioManager audioManager;
  int state = STATE_IDLE;
  int targetState = STATE_IDLE;
  /**
   * Set by AudioFocusHandler when a focus loss pauses active playback, so that the next focus gain
   * resumes it.
   */
  boolean resumeOnFocus = false;
  int bufferPercentage = 0;

  private boolean looping = false;
  /**
   * Kept here so the volume survives player recreation and is reapplied in play() and on focus
   * regain.
   */
  float leftVolume = 1.0f;
  float rightVolume = 1.0f;

  private PlayerListener listener;
  private String dataSource;
  private Handler handler;

  private AudioFocusRequest focusRequest;

  private Runnable progressTicker = new ProgressTicker(this);
  private MediaPlayer.OnPreparedListener preparedListener = new PrepareHandler(this);
  private MediaPlayer.OnCompletionListener completionListener = new CompletionHandler(this);
  private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingHandler(this);
  private MediaPlayer.OnErrorListener errorListener = new ErrorHandler(this);
  private MediaPlayer.OnSeekCompleteListener seekListener = new SeekHandler(this);
  private MediaPlayer.OnInfoListener infoListener = new InfoHandler(this);
  /**
   * Each listener holds this instance and is created once, so every MediaPlayer built by
   * openAndPrepare shares them.
   */
  private AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusHandler(this);

  private AudioPlayer() {
    initHandler();
    initAudioManager();
  }

  /**
   * Fetches the AudioManager again if the constructor got null. On API 26 and later one
   * AudioFocusRequest is built lazily and reused, so abandonAudioFocus releases the same object.
   */
  private void requestAudioFocus() {
    if (audioManager == null) initAudioManager();
    if (audioManager != null) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        audioManager.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        );
      } else {
        if (focusRequest == null)
          focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
              .setAudioAttributes(
                  new AudioAttributes.Builder()
                      .setUsage(AudioAttributes.USAGE_MEDIA)
                      .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                      .build()
              )
              .setAcceptsDelayedFocusGain(true)
              .setOnAudioFocusChangeListener(focusListener)
              .build();
        audioManager.requestAudioFocus(focusRequest);
      }
    }
  }

  private void abandonAudioFocus() {
    if (audioManager != null) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        audioManager.abandonAudioFocus(focusListener);
      } else if (focusRequest != null) {
        audioManager.abandonAudioFocusRequest(focusRequest);
      }
    }
  }

  private void dispatchPrepare() {
    if (listener != null) listener.onPrepare();
  }

  private void dispatchPlay() {
    if (listener != null) listener.onPlay();
  }

  private void dispatchStop() {
    if (listener != null) listener.onStop();
    abandonAudioFocus();
  }

  final void dispatchComplete() {
    if (listener != null) listener.onCompletion();
    abandonAudioFocus();
  }

  private void dispatchPause() {
    if (listener != null) listener.onPause();
  }

  /**
   * Reports onBufferEnd to the listener; InfoHandler calls it on MEDIA_INFO_BUFFERING_END.
   */
  final void dispatchInfoStart() {
    if (listener != null) listener.onBufferEnd();
  }

  final void dispatchBufferingStart() {
    if (listener != null) listener.onBufferStart();
  }

  /**
   * Runs just before seekTo and forwards to the listener's onStarted callback.
   */
  private void dispatchSeek() {
    if (listener != null) listener.onStarted();
  }

  final void dispatchSeekComplete() {
    if (listener != null) listener.onSeekComplete();
  }

  @Override
  public int getBufferPercentage() {
    return this.bufferPercentage;
  }

  @Override
  public int getCurrentPosition() {
    // Returns 0 whenever hasPlayer() is false, including while preparing.
    if (hasPlayer()) return this.player.getCurrentPosition();
    else return 0;
  }

  @Override
  public int getDuration() {
    if (hasPlayer()) return this.player.getDuration();
    else return 0;
  }

  @Override
  public boolean isPlaying() {
    return hasPlayer() && this.player.isPlaying();
  }

  @Override
  public void pause() {
    // With no usable player the request is only recorded; PrepareHandler calls pause() again once
    // preparation ends.
    if (hasPlayer()) {
      if (isPlaying()) {
        this.player.pause();
      }
      // The listener is notified and ticking stops even if the player was already paused.
      dispatchPause();
      cancelProgress();
      this.state = STATE_PAUSED;
    } else {
      this.targetState = STATE_PAUSED;
    }
  }

  @Override
  public void play() {
    if (hasPlayer()) {
      if (!isPlaying()) {
        this.player.start();
      }
      this.state = STATE_PLAYING;
      dispatchPlay();
      scheduleProgress();
      // Volume is reapplied on every play, so values set before the player existed take effect.
      this.player.setVolume(this.leftVolume, this.rightVolume);
    } else {
      this.targetState = STATE_PLAYING;
    }
  }

  @Override
  public void release() {
    // The listener is cleared only after stop(), so the final onStop still reaches it.
    stop();
    this.listener = null;
  }

  @Override
  public void seekTo(int position) {
    // Seeks made while no usable player exists are dropped, not queued.
    if (hasPlayer()) {
      dispatchSeek();
      this.player.seekTo(position);
    }
  }

  @Override
  public void stop() {
    if (this.player != null) {
      try {
        // stop() is only called in states that hasPlayer() accepts, but reset and release also run
        // for a preparing player. Exceptions are swallowed so the finally block always clears the
        // fields.
        if (hasPlayer()) this.player.stop();
        this.player.reset();
        this.player.release();
      } catch (Throwable ignored) {
      } finally {
        this.state = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.dataSource = null;
        // With player set to null, a later callback from the old instance no longer matches
        // controller.player in PrepareHandler.
        this.player = null;
        this.bufferPercentage = 0;
        cancelProgress();
      }
      // Listener notification and focus abandonment happen only when a player existed.
      dispatchStop();
    } else {
      // With no player, only a pending request is cleared.
      this.targetState = STATE_IDLE;
    }
  }

  private void initHandler() {
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Reports only when the position is less than 100 ms past a whole second, then reposts the
   * ticker to land on the next boundary. For example, at 3050 ms spare is 50, so 3000 is reported
   * and the next tick is posted 950 ms later.
   */
  final void scheduleProgress() {
    cancelProgress();
    if (this.state == STATE_PLAYING) {
      int currentPosition = getCurrentPosition();
      int spare = currentPosition % 1000;
      if (spare < 100)
        dispatchProgress(
            currentPosition / 1000 * 1000,
            getDuration() / 1000 * 1000,
            getBufferPercentage()
        );
      this.handler.postDelayed(this.progressTicker, 1000 - spare);
    }
  }

  final void cancelProgress() {
    // Passing null removes every callback on this Handler, which only ever holds the progress
    // ticker.
    this.handler.removeCallbacksAndMessages(null);
  }

  /**
   * Runs only from setDataSource after stop(). Any failure, such as an unopenable asset, sets
   * STATE_ERROR and reports MEDIA_ERROR_UNKNOWN with the exception text.
   */
  private void openAndPrepare() {
    try {
      this.state = STATE_PREPARING;
      dispatchPrepare();
      this.player = new MediaPlayer();
      // 配置播放源
      if (this.dataSource.startsWith(ASSET_PREFIX)) {
        // The prefix is removed to get a path relative to the assets folder.
        AssetFileDescriptor afd = AppContext.getContext()
            .getAssets().openFd(this.dataSource.replace(ASSET_PREFIX, ""));
        this.player.setDataSource(
            afd.getFileDescriptor(),
            afd.getStartOffset(),
            afd.getLength()
        );
      } else {// uri
        this.player.setDataSource(this.dataSource);
      }
      this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);

      this.player.setOnPreparedListener(this.preparedListener);// 准备就绪 监听,start
      this.player.setOnSeekCompleteListener(this.seekListener);// 指定到特定位置 监听
      this.player.setOnCompletionListener(this.completionListener);// 播放完成 监听
      this.player.setOnBufferingUpdateListener(this.bufferingListener);// 缓冲进度 监听
      this.player.setOnErrorListener(this.errorListener);// 错误监听
      this.player.setOnInfoListener(this.infoListener);// 缓冲开始和结束时回调一次
      // A looping flag set through setMuted before any player existed is applied here.
      this.player.setLooping(this.looping);

      // Focus is requested before prepareAsync, so it is held even if preparation fails;
      // dispatchError then abandons it.
      requestAudioFocus();// 请求焦点
      this.player.prepareAsync();
    } catch (Throwable ignored) {
      ignored.printStackTrace();
      this.state = STATE_ERROR;
      dispatchError(MediaPlayer.MEDIA_ERROR_UNKNOWN, String.valueOf(ignored));
    }
  }

  private void initAudioManager() {
    this.audioManager = (AudioManager)
        AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
  }

  public static AudioPlayer create() {
    return new AudioPlayer();
  }

  /**
   * Usable means prepared, playing, paused or completed.
   */
  private boolean hasPlayer() {
    return this.player != null
        && this.state != STATE_ERROR
        && this.state != STATE_IDLE
        && this.state != STATE_PREPARING;
  }

  // 播放 assets 目录下的文件
  @Override
  public void setTitle(String assetName) {
    setDataSource(ASSET_PREFIX + assetName);
  }

  void dispatchError(int what, String info) {
    if (listener != null) listener.onError(what, info);
    abandonAudioFocus();
  }

  @Override
  public String getDataSource() {
    return this.dataSource;
  }

  @Override
  public void setDataSource(String source) {
    stop();
    this.dataSource = source;
    // New sources play automatically: PLAYING makes PrepareHandler call play() once the player is
    // ready.
    this.targetState = STATE_PLAYING;
    openAndPrepare();
  }

  @Override
  public void prepare() {
    // Toggles play and pause when a player is usable; otherwise it records REQUEST_TOGGLE for
    // PrepareHandler to resolve.
    if (hasPlayer()) {
      if (!isPlaying()) play();
      else pause();
    } else {
      this.targetState = REQUEST_TOGGLE;
    }
  }

  @Override
  public VideoPlayer setMuted(boolean looping) {
    this.looping = looping;
    if (this.player != null)
      this.player.setLooping(looping);
    return this;
  }

  @Override
  public VideoPlayer setVolume(float leftVolume, float rightVolume) {
    this.leftVolume = leftVolume;
    this.rightVolume = rightVolume;
    if (this.player != null) {
      this.player.setVolume(leftVolume, rightVolume);
    }
    return this;
  }

  @Override
  public VideoPlayer setPlayerListener(PlayerListener playerListener) {
    this.listener = playerListener;
    return this;
  }

  void dispatchBuffering(int percent) {
  }

  final void dispatchProgress(int second, int duration, int percent) {
    // The position is a whole-second value in ms from scheduleProgress, or the duration when
    // playback completes.
    if (this.listener != null) this.listener.onPositionChanged(second);
  }
}
