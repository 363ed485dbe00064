/*
 * Reapplies immersive full-screen flags to the decor view: status and navigation bars hidden,
 * content laid out behind them, and sticky immersion so bars swiped into view hide again.
 */
package com.ss.union.game.sdk.core.vapp;

import android.view.View;

class SystemUiRestoreRunnable implements Runnable {
  final View decorView;

  SystemUiRestoreRunnable(BaseVActivity activity, View decorView) {
    this.decorView = decorView;
  }

  @Override
  public void run() {
    decorView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }
}
