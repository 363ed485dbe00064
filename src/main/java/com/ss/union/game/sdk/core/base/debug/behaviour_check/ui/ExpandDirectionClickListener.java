/*
 * Expands the floating view's dock toward the side it is docked on.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

class ExpandDirectionClickListener implements View.OnClickListener {

  final BehaviourCheckFloatView owner;

  ExpandDirectionClickListener(BehaviourCheckFloatView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    // Only the two normal dock states act. Any other state, such as an already expanded one,
    // leaves the tap with no effect.
    switch (owner.dockPosition) {
      case LEFT_NORMAL:
        owner.dockLeftExpanded();
        break;
      case RIGHT_NORMAL:
        owner.dockRightExpanded();
        break;
    }
  }
}
