/*
 * Clickable span for the user-agreement link in the privacy dialog. A click opens the user
 * protocol via dismissLoadingDialog, and the empty updateDrawState keeps the default link styling
 * off.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PolicySpan extends ClickableSpan {
    final PrivacyPolicyFragment fragment;

    PolicySpan(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        this.fragment.dismissLoadingDialog();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
