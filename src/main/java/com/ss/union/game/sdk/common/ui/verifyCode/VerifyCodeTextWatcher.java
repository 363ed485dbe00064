/*
 * Connects the EditText to the widget that owns it. Before each change it moves the selection to
 * the end and reports the start of editing on empty text. After each change it redraws the cells
 * and reports a completed code.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class VerifyCodeTextWatcher implements TextWatcher {

    final VerifyCodeEditText verifyCodeEditText;

    VerifyCodeTextWatcher(VerifyCodeEditText verifyCodeEditText) {
        this.verifyCodeEditText = verifyCodeEditText;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Editable text = verifyCodeEditText.inputEditText.getText();
        // Moves the selection to the end of the current text before the change is applied.
        Selection.setSelection(text, text.length());
        // Fires for any change that starts on empty text: the first typed digit, and also a
        // setText on a field that is already empty.
        if (text.length() == 0) {
            if (verifyCodeEditText.textEditorStartListener != null) {
                verifyCodeEditText.textEditorStartListener.onStart();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        verifyCodeEditText.updateCodeViews(s);
        // Length can only equal codeLength, never exceed it, because of the length filter; each
        // edit that ends at full length fires again, e.g. deleting and retyping the last digit.
        if (s.length() == verifyCodeEditText.codeLength) {
            if (verifyCodeEditText.textFinishListener != null) {
                verifyCodeEditText.textFinishListener.onTextFinish(s.toString().trim());
            }
        }
    }
}
