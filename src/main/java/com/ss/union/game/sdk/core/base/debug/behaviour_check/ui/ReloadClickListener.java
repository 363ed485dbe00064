/*
 * Opens the detail page from the floating view when tapped, doing the same as
 * RefreshClickListener.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

  final BehaviourCheckFloatView owner;

  ReloadClickListener(BehaviourCheckFloatView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.openDetailPage();
  }
}
