/*
 * Hides the floating view when its view is tapped.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {

  final BehaviourCheckFloatView owner;

  OwnerClickListener(BehaviourCheckFloatView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.postHide();
  }
}
