/*
 * Switches the list dialog to the params tab.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

class ParamsTabClickListener implements View.OnClickListener {

  final BCListFragment fragment;

  ParamsTabClickListener(BCListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // 1: params tab
    fragment.switchTab(1);
  }
}
