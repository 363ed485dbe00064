/*
 * Clears all behaviour-check events when the delete button is tapped.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;

class ClearClickListener implements View.OnClickListener {

  final BCListFragment fragment;

  ClearClickListener(BCListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // The list is not touched here. Registered listeners clear their adapters in their onReset
    // callbacks.
    BehaviourCheckManager.getInstance().reset();
  }
}
