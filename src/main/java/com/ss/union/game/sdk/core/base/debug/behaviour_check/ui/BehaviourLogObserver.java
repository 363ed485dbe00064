/*
 * Keeps BCListFragment's log list in step with BehaviourCheckManager. It clears, removes or
 * appends items in logAdapter and refreshes the empty view for the current tab. Every callback
 * checks logAdapter for null before touching it.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;

class BehaviourLogObserver implements BehaviourCheckManager.BehaviourCheckListener {

    final BCListFragment fragment;

    BehaviourLogObserver(BCListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        // Items are cleared first so that updateEmptyView then sees zero groups and shows the
        // placeholder on the log tab.
        if (this.fragment.logAdapter != null) {
            this.fragment.logAdapter.clearItems();
        }
        fragment.updateEmptyView(fragment.currentTab);
    }



    @Override
    public void onStart() {
        // Like the other callbacks, this one checks logAdapter for null.
        if (fragment.logAdapter != null) {
            fragment.logAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventRemoved(int position) {
        if (fragment.logAdapter != null) {
            // position is passed to the adapter as given by the manager.
            fragment.logAdapter.removeItem(position);
        }
    }

    @Override
    public void onEventAdded(BehaviourCheckEvent event) {
        if (fragment.logAdapter != null) {
            // only events carrying an error go into the log list
            if (event.error != null) {
                fragment.logAdapter.addItem(event);
            }
        }
        // Runs even for events without an error, so the empty view is refreshed on every add.
        fragment.updateEmptyView(fragment.currentTab);
    }
}
