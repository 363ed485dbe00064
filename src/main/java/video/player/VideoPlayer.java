/*
 * Contract for a video player. It covers setting and reading a data source, preparing, playing,
 * pausing, stopping, seeking in milliseconds and releasing, plus queries for position, duration,
 * buffer percentage and playing state. setVolume takes separate left and right levels. setVolume,
 * setMuted and setPlayerListener return the player so calls can be chained.
 */
package video.player;

/**
 * Description 播放器接口 
 */
public interface VideoPlayer {

    /**
     * 设置数据源
     */
    void setDataSource(String source);

    /**
     * 获取数据源
     */
    String getDataSource();

    /**
     * 开始播放
     */
    void play();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 暂停
     */
    void pause();

    /**
     * 释放资源
     */
    void release();

    /**
     * 准备播放
     */
    void prepare();

    /**
     * 设置左右声道的声量
     */
    VideoPlayer setVolume(float leftVolume, float rightVolume);

    /**
     * 获取缓冲的百分比数
     */
    int getBufferPercentage();

    /**
     * 获取当前播放的时间
     */
    int getCurrentPosition();

    /**
     * 获取总时间
     */
    int getDuration();

    /**
     * 是否在播放
     */
    boolean isPlaying();

    /**
     * 设置静音
     */
    VideoPlayer setMuted(boolean muted);

    /**
     * 设置视频名称
     */
    void setTitle(String title);

    /**
     * 设置跳转的时间
     */
    void seekTo(int ms);

    VideoPlayer setPlayerListener(PlayerListener listener);
}
