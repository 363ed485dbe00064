/*
 * Runnable, posted with a delay, that asks KeyboardObserver to show the soft keyboard using the
 * context of the verification-code widget it holds.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import com.ss.union.game.sdk.common.util.KeyboardObserver;

class ShowKeyboardTask implements Runnable {

    final VerifyCodeEditText verifyCodeEditText;

    ShowKeyboardTask(VerifyCodeEditText verifyCodeEditText) {
        this.verifyCodeEditText = verifyCodeEditText;
    }

    @Override
    public void run() {
        KeyboardObserver.showKeyboard(verifyCodeEditText.getContext());
    }
}
