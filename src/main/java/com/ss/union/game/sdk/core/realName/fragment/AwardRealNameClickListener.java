/*
 * Click listener for the award flow's submit control that only records a submit-click tracking
 * event and starts no verification itself.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

class AwardRealNameClickListener implements View.OnClickListener {
    final AwardRealNameFragment fragment;
    
    AwardRealNameClickListener(AwardRealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        RealNameTracker.reportRewardSubmitClicked();
    }
}
