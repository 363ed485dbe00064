/*
 * Bind-later tap: calls showBindError and then cancelBind on the activity, in that order.
 */
package com.ss.union.game.sdk.core.vapp;

import android.view.View;

class BindLaterClickListener implements View.OnClickListener {
  final VBindAccountActivity activity;

  BindLaterClickListener(VBindAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showBindError();
    activity.cancelBind();
  }
}
