/*
 * Turns auto-scroll on or off each time the floating list comes to rest, based on whether the user
 * stopped at the bottom.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {

  final BehaviourCheckFloatView owner;

  ScrollStateListener(BehaviourCheckFloatView owner) {
    this.owner = owner;
  }

  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == SCROLL_STATE_IDLE) {
      // For example, with 20 items, coming to rest with index 19 visible turns auto-scroll on;
      // stopping with index 15 last visible turns it off.
      if (view.getLastVisiblePosition() == view.getCount() - 1) {
        owner.autoScroll = true;
      } else {
        owner.autoScroll = false;
      }
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }
}
