/*
 * Lets a tap anywhere on the privacy row flip the agreement checkbox, as a tap on the box itself
 * would.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final RealNameFragment fragment;
    
    CheckBoxToggleListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.privacyCheckBox.setChecked(!fragment.privacyCheckBox.isChecked());
    }
}
