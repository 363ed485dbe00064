/*
 * Dismisses a permission warning and turns off future permission checks.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.content.Context;
import android.view.View;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;

import com.ss.union.game.sdk.common.util.SpUtils;

class PermissionDeleteClickListener implements View.OnClickListener {

  final BCLogDetailFragment fragment;

  PermissionDeleteClickListener(BCLogDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // Closes the dialog first, then removes the event at the index this detail page was opened
    // with.
    fragment.close();
    BehaviourCheckManager.getInstance().removeEvent(fragment.position);
    // Stores false under this key in private shared preferences, which turns the permission check
    // flag off.
    SpUtils.getInstance("CAN_PERMISSION_CHECK_INSTANCE",
        Context.MODE_PRIVATE).put("CAN_PERMISSION_CHECK", false);
  }
}
