/*
 * Focus listener that redraws the code cells from the current text whenever the input gains focus;
 * losing focus changes nothing here.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.view.View;

/**
 * 获得焦点时刷新格子，让当前格显示为激活状态
 */
class VerifyCodeFocusChangeListener implements View.OnFocusChangeListener {
    private final VerifyCodeEditText verifyCodeEditText;

    VerifyCodeFocusChangeListener(VerifyCodeEditText verifyCodeEditText) {
        this.verifyCodeEditText = verifyCodeEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            verifyCodeEditText.updateCodeViews(verifyCodeEditText.inputEditText.getText());
        }
    }
}
