/*
 * Sets the layout that slid out to GONE when its animation ends, so it no longer takes space or
 * receives touches. Start and repeat events are ignored.
 */
package com.ss.union.game.sdk.core.vapp;

import android.view.View;
import android.view.animation.Animation;

class SlideOutListener implements Animation.AnimationListener {
  final VBindAccountActivity activity;
  final View view;

  SlideOutListener(VBindAccountActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    view.setVisibility(View.GONE);
  }
}
