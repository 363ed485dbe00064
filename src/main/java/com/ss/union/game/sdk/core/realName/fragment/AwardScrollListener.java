/*
 * Keyboard listener for the award real-name screen. It shifts the root view up when the soft
 * keyboard appears and scrolls it back to the top when the keyboard hides, so the inputs stay in
 * view.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.KeyboardObserver;

class AwardScrollListener implements KeyboardObserver.KeyboardListener {
    final AwardRealNameFragment fragment;
    
    AwardScrollListener(AwardRealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        fragment.rootView.scrollTo(0, 0);
    }
    
    @Override
    public void onKeyboardShown(int keyboardHeight) {
        
        // It scrolls by 100 dp only while the current scroll is under half of that, so repeated
        // shown callbacks do not stack offsets.
        int offsetY = DensityUtil.dip2px(100);
        if (fragment.rootView.getScrollY() < offsetY / 2) {
            fragment.rootView.scrollBy(0, offsetY);
        }
    }
}
