/*
 * Keyboard listener for the normal real-name screen. It uses the same scroll logic as the award
 * screen, but with a 50 dp offset.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.KeyboardObserver;

class NormalScrollListener implements KeyboardObserver.KeyboardListener {
    final NormalRealNameFragment fragment;
    
    NormalScrollListener(NormalRealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        fragment.rootView.scrollTo(0, 0);
    }
    
    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // It shifts up only while the scroll is under half the offset. After one shift the scroll
        // equals 50 dp, so a second shown event does nothing.
        int offsetY = DensityUtil.dip2px(50);
        if (fragment.rootView.getScrollY() < offsetY / 2) {
            fragment.rootView.scrollBy(0, offsetY);
        }
    }
}
