/*
 * Runnable posted by AudioPlayer that reruns scheduleProgress, which reports progress and reposts
 * this ticker while playing.
 */
package app.audio.player;

class ProgressTicker implements Runnable {

  final AudioPlayer controller;

  ProgressTicker(AudioPlayer controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    this.controller.scheduleProgress();
  }
}
