/*
 * Back arrow handler that calls handleFailure with needClose false. It reports the unnamed status
 * and only navigates back, so code -1004 reaches no callback.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

class RealNameBackClickListener implements View.OnClickListener {
    final RealNameFragment fragment;
    
    RealNameBackClickListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.handleFailure(-1004, false);
    }
}
