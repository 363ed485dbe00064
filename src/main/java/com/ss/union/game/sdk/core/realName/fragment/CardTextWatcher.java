/*
 * Validates the ID card field after every edit and keeps the error text, the clear button and the
 * submit button in step with it. Each change re-reads the whole field, runs the format check only
 * at lengths that can pass, and ends by recomputing whether submit is enabled.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CardTextWatcher implements TextWatcher {
    final RealNameFragment fragment;
    
    CardTextWatcher(RealNameFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        String idCard = fragment.cardEdit.getText().toString();
        if (!TextUtils.isEmpty(idCard)) {
            int idLength = idCard.length();
            if (idLength > 0) {
                // Lengths 1 to 14 and 16 to 17 leave the previous error state untouched. Length 15
                // or 18 runs isValidIdCard, and 19 or more shows the length error and sets
                // cardInvalid.
                if (idLength >= 15) {
                    if (idLength == 15 || idLength == 18) {
                        if (!RealNameFragment.isValidIdCard(idCard)) {
                            fragment.showInputError(1, "填写格式不正确");
                        } else {
                            fragment.showInputError(2, null);
                        }
                    } else if (idLength > 18) {
                        fragment.showInputError(1, "身份证长度不能超过18位！");
                    }
                }
                // Any non-empty text shows the clear button, whatever the validation result.
                if (fragment.clearCardButton != null) {
                    if (fragment.clearCardButton.getVisibility() == View.GONE) {
                        fragment.clearCardButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // An empty field counts as normal, so cardInvalid is cleared. Submit still stays
            // disabled because updateSubmitState also rejects empty text.
            fragment.showInputError(2, null);
            if (fragment.clearCardButton != null) {
                if (fragment.clearCardButton.getVisibility() == View.VISIBLE) {
                    fragment.clearCardButton.setVisibility(View.GONE);
                }
            }
        }
        fragment.updateSubmitState();
    }
}
