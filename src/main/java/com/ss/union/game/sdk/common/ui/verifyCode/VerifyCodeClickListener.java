/*
 * Click listener for the code input that first tells the keyboard-will-show listener, if one is
 * set, and then asks the edit text to take focus and show the keyboard, so the listener hears of
 * it before the keyboard appears.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.view.View;

/**
 * 点击输入区域时聚焦并弹出键盘
 */
class VerifyCodeClickListener implements View.OnClickListener {
    private final VerifyCodeEditText verifyCodeEditText;

    VerifyCodeClickListener(VerifyCodeEditText verifyCodeEditText) {
        this.verifyCodeEditText = verifyCodeEditText;
    }

    @Override
    public void onClick(View v) {
        if (verifyCodeEditText.keyboardWillShowListener != null) {
            verifyCodeEditText.keyboardWillShowListener.onKeyboardWillShow();
        }
        verifyCodeEditText.requestFocusAndShowKeyboard();
    }
}
