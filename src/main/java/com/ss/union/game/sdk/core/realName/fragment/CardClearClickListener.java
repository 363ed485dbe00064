/*
 * Clear button for the ID card field: it empties the card input, which makes CardTextWatcher hide
 * the button, reset the error state and recheck submit.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

class CardClearClickListener implements View.OnClickListener {
    final RealNameFragment fragment;
    
    CardClearClickListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if (fragment.cardEdit != null) {
            fragment.cardEdit.setText("");
        }
    }
}
