/*
 * Decides what the detail page's top-left icon does, based on the showClose flag that also chose
 * its image.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

class CloseOrBackClickListener implements View.OnClickListener {

  final BCLogDetailFragment fragment;

  CloseOrBackClickListener(BCLogDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // With showClose true the whole dialog closes; otherwise back() is called instead.
    if (fragment.showClose) {
      fragment.close();
    } else {
      fragment.back();
    }
  }
}
