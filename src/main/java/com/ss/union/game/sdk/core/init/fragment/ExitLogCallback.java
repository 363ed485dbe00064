/*
 * Receives the result of the second-disagree event upload. Success and failure both call
 * PrivacyPolicyFragment.updateStatusBar, so the app exits whether or not the event was sent.
 */
package com.ss.union.game.sdk.core.init.fragment;

import com.ss.union.game.sdk.core.base.event.NoneDidUploadStrategy;

class ExitLogCallback implements NoneDidUploadStrategy.SendLogCallback {
    final PrivacyPolicyFragment fragment;

    ExitLogCallback(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        this.fragment.updateStatusBar();
    }

    @Override
    public void onFailure() {
        this.fragment.updateStatusBar();
    }
}
