/*
 * Clear button for the name field: it empties the name input, after which NameTextWatcher hides
 * the button, sets nameEmpty and disables submit.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

class NameClearClickListener implements View.OnClickListener {
    final RealNameFragment fragment;
    
    NameClearClickListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if (fragment.nameEdit != null) {
            fragment.nameEdit.setText("");
        }
    }
}
