/*
 * Ends a detail-fragment load. Both outcomes hide the loading indicator; only non-empty text shows
 * the content, while errors or empty text show the no-network card.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.text.TextUtils;

import app.net.callback2.ResultCallback;

class TextLoadCallback implements ResultCallback<String> {
    final LGAgeTipsDetailFragment fragment;

    TextLoadCallback(LGAgeTipsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // Success goes through onContentLoaded, which still treats empty text as a failure.
        onContentLoaded(response);
    }

    @Override
    public void onError(int error_code, String err_des) {
        fragment.hideLoading();
        fragment.showLoadingDialog();
    }

    public void onContentLoaded(String response) {
        fragment.hideLoading();
        if (TextUtils.isEmpty(response)) {
            fragment.showLoadingDialog();
        } else {
            fragment.dismissLoadingDialog();
            fragment.content_text.setText(response);
        }
    }
}
