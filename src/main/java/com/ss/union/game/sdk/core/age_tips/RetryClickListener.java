/*
 * Retry tap on the no-network card runs tryLazyLoad again, hiding the card and requesting the text
 * anew.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LGAgeTipsDetailFragment fragment;

    RetryClickListener(LGAgeTipsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tryLazyLoad();
    }
}
