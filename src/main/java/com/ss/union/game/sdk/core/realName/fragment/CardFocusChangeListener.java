/*
 * When the ID card field gains focus, resets it to the normal input state, which hides any error
 * text and clears cardInvalid; submit state is not recomputed here.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

class CardFocusChangeListener implements View.OnFocusChangeListener {
    final RealNameFragment fragment;
    
    CardFocusChangeListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 2: normal input state
            fragment.showInputError(2, null);
        }
    }
}
