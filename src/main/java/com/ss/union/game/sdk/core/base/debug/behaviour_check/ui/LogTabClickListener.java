/*
 * Switches the list dialog to the log tab.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

class LogTabClickListener implements View.OnClickListener {

  final BCListFragment fragment;

  LogTabClickListener(BCListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // 0: log tab
    fragment.switchTab(0);
  }
}
