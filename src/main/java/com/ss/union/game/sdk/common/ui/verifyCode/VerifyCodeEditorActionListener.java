/*
 * Handles the keyboard's done action by passing the entered code to the input-complete listener
 * and consuming the action. Any other action, or done with no listener set, returns false so the
 * text view's default handling applies.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘完成键：把已输入的验证码交给 InputCompleteListener
 */
class VerifyCodeEditorActionListener implements TextView.OnEditorActionListener {
    private final VerifyCodeEditText verifyCodeEditText;

    VerifyCodeEditorActionListener(VerifyCodeEditText verifyCodeEditText) {
        this.verifyCodeEditText = verifyCodeEditText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && verifyCodeEditText.inputCompleteListener != null) {
            verifyCodeEditText.inputCompleteListener.onInputComplete(verifyCodeEditText.getVerifyCodeText());
            return true;
        }
        return false;
    }
}
