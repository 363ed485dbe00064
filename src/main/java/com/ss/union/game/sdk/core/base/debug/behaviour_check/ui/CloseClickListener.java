/*
 * Closes the list dialog when its close button is tapped.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final BCListFragment fragment;

  CloseClickListener(BCListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.close();
  }
}
