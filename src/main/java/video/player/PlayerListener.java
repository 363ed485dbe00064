/*
 * Receives playback events from a video player: completion, position and size changes, buffering
 * start and end, seek completion, start, play, pause, prepare, stop, and errors with a code and
 * message.
 */
package video.player;

/**
 * Description 播放器回调
 */

public interface PlayerListener {

    /**
     * 播放完成
     */

    void onCompletion();

    /**
     * 播放位置改变
     *
     * @param position 当前的位置
     */

    void onPositionChanged(int position);

    void onVideoSizeChanged(int width, int height, int screenMode);

    void onBufferStart();

    void onBufferEnd();

    void onSeekComplete();

    void onStarted();

    void onError(int code, String msg);

    void onPause();

    void onPlay();

    void onPrepare();

    void onStop();

}
