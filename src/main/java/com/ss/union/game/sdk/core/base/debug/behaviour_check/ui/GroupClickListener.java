/*
 * Rotates a group row's arrow icon as the row is tapped, so the arrow shows whether the group is
 * open.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ss.union.game.sdk.common.util.ResUtils;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

  final BCListFragment fragment;

  GroupClickListener(BCListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    // Looks up the arrow inside the tapped group's row view, not in the list as a whole.
    ImageView imageView = v.findViewById(ResUtils.getViewId("lg_bc_load_more_iv"));
    // The state is read before the list toggles it: an expanded group is about to collapse, so the
    // arrow goes to 0, and a collapsed one goes to 180.
    if (fragment.logList.isGroupExpanded(groupPosition)) {
      imageView.setRotation(0);
    } else {
      imageView.setRotation(180);
    }
    // Returning false lets ExpandableListView carry out its default expand or collapse after the
    // rotation.
    return false;
  }
}
