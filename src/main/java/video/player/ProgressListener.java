/*
 * Single callback receiving an integer progress value.
 */
package video.player;

/**
 * Description 进度回调
 */

public interface ProgressListener {
    void onProgress(int progress);
}
