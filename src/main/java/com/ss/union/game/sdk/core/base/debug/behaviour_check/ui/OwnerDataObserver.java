/*
 * Keeps the floating view's item list and its error counter in step with BehaviourCheckManager.
 * dockOffset serves as the count of events that carry an error.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;

class OwnerDataObserver implements BehaviourCheckManager.BehaviourCheckListener {

    final BehaviourCheckFloatView owner;

    OwnerDataObserver(BehaviourCheckFloatView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReset() {
        // A reset clears the items and sets the shown count back to 0.
        owner.itemAdapter.clearItems();
        owner.dockOffset = 0;
        owner.errorCountView.setText(String.valueOf(owner.dockOffset));
    }

    @Override
    public void onEventRemoved(int position) {
        owner.itemAdapter.removeItem(position);
    }

    @Override
    public void onEventAdded(BehaviourCheckEvent event) {
        // Only events with an error raise the counter. Every event is still added to the list
        // below, so the count can be smaller than the item count.
        if (event.error != null) {
            owner.dockOffset++;
            owner.errorCountView.setText(String.valueOf(owner.dockOffset));
        }
        owner.itemAdapter.addItem(event);
        // Scrolls only when ScrollStateListener last saw the user at the bottom. With 10 items,
        // this scrolls to index 9.
        if (owner.autoScroll) {
            owner.listView.smoothScrollToPosition(owner.itemAdapter.getCount() - 1);
        }
    }
}
