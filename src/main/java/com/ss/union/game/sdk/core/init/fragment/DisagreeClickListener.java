/*
 * Handles the privacy dialog's disagree button by passing every click to
 * PrivacyPolicyFragment.releasePresenter, which warns on the first press and exits on later ones.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    final PrivacyPolicyFragment fragment;

    DisagreeClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.releasePresenter();
    }
}
