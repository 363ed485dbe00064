/*
 * Result listener for the award flow that only reports the outcome to the tracker: onSuccess2
 * reports success and onError reports failure, ignoring the age flags, code and message.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

class AwardRealNameCallback implements RealNameFragment.ResultListener {
    final AwardRealNameFragment fragment;
    
    AwardRealNameCallback(AwardRealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess2(boolean hasAge, boolean isAdult) {
        RealNameTracker.reportRewardSucceeded();
    }
    
    @Override
    public void onError(int code, String message) {
        RealNameTracker.reportRewardFailed();
    }
}
