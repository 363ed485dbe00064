/*
 * Base screen for the V account pages. It keeps the window in immersive full-screen with a
 * transparent status bar, and pages slide in from the right and out to the right. onCreate sets
 * the UI flags and every onResume sets them again. On a configuration change the navigation bar is
 * hidden at once, and a restore task is posted to run 300 ms later.
 */
package com.ss.union.game.sdk.core.vapp;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ss.union.game.sdk.common.util.ResUtils;

class BaseVActivity extends FragmentActivity {

  BaseVActivity() {
  }

  @Override
  public void finish() {
    super.finish();
    // A zero enter animation leaves the screen underneath in place while this one slides out.
    overridePendingTransition(0,
        ResUtils.getAnim("lg_anim_slide_out_right"));
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // A configuration change can bring the navigation bar back, so the hide flag is OR-ed into the
    // current flags rather than replacing them.
    View decorView = getWindow().getDecorView();
    int uiOptions = decorView.getSystemUiVisibility();
    uiOptions = uiOptions | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    decorView.setSystemUiVisibility(uiOptions);

    // The restore runnable gets this activity and the decor view, and runs on the main looper 300
    // ms after the change is handled.
    new Handler(Looper.getMainLooper()).postDelayed(new SystemUiRestoreRunnable(this,
        decorView), 300);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // The status bar colour can only be set from API 21, and it takes effect only with the
    // draw-system-bar-backgrounds flag added first.
    if (Build.VERSION.SDK_INT >= 21) {

      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      window.setStatusBarColor(Color.parseColor("#00000000"));
    }
    getWindow().addFlags(1024);

    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    // Set during onCreate so these slide animations replace the default opening transition.
    overridePendingTransition(ResUtils.getAnim("lg_anim_slide_in_right"),
        ResUtils.getAnim("lg_anim_slide_out_left"));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    // Any failure while setting the flags again is swallowed, so resume still reaches
    // super.onResume.
    try {
      getWindow().addFlags(1024);
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
              View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
              View.SYSTEM_UI_FLAG_FULLSCREEN |
              View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    } catch (Exception e) {

    }

    super.onResume();
  }
}
