/*
 * Opens the detail page from the floating view when tapped.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

  final BehaviourCheckFloatView owner;

  RefreshClickListener(BehaviourCheckFloatView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.openDetailPage();
  }
}
