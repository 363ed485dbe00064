/*
 * Gives all twelve PlayerListener callbacks shown here empty bodies, so a subclass extends it and
 * overrides only the events it handles. The arguments of onPositionChanged, onVideoSizeChanged and
 * onError are ignored.
 */
package video.player;

/**
 * Empty {@link PlayerListener}: subclasses override only the events they need.
 */
public class PlayerListenerAdapter implements PlayerListener {

    @Override
    public void onCompletion() {
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int screenMode) {
    }

    @Override
    public void onBufferStart() {
    }

    @Override
    public void onBufferEnd() {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onStop() {
    }
}
