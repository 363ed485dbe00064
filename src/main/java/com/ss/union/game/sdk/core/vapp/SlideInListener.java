/*
 * Animation listener whose start, repeat and end callbacks all have empty bodies, so it takes no
 * action.
 */
package com.ss.union.game.sdk.core.vapp;

import android.view.animation.Animation;

class SlideInListener implements Animation.AnimationListener {
  SlideInListener(VBindAccountActivity activity) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }
}
