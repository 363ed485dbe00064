/*
 * Bind-now tap: calls onBindSuccessState first, then bindAccount on the activity.
 */
package com.ss.union.game.sdk.core.vapp;

import android.view.View;

class BindNowClickListener implements View.OnClickListener {
  final VBindAccountActivity activity;

  BindNowClickListener(VBindAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBindSuccessState();
    activity.bindAccount();
  }
}
