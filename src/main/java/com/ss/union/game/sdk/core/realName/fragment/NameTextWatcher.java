/*
 * Tracks whether the name field has text. After each edit it shows or hides the clear button,
 * updates nameEmpty, then recomputes submit state. Unlike the card field, the name gets no format
 * check, so any non-empty text counts.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NameTextWatcher implements TextWatcher {
    final RealNameFragment fragment;
    
    NameTextWatcher(RealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // A null or zero-length Editable is treated as empty.
        if (s != null && s.length() > 0) {
            if (fragment.clearNameButton != null && fragment.clearNameButton.getVisibility() == View.GONE) {
                fragment.clearNameButton.setVisibility(View.VISIBLE);
            }
            fragment.nameEmpty = false;
            
        } else {
            if (fragment.clearNameButton != null && fragment.clearNameButton.getVisibility() == View.VISIBLE) {
                fragment.clearNameButton.setVisibility(View.GONE);
            }
            fragment.nameEmpty = true;
        }
        fragment.updateSubmitState();
    }
}
