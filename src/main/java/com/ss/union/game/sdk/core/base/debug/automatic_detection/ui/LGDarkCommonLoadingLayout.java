/*
 * Loading overlay inflated from lg_dark_common_loading_layout. startLoading and stopLoading only
 * show or hide its progress view, so both need findViews to have run first.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LGDarkCommonLoadingLayout extends BaseCommonLayout {

    private View progress;

    public LGDarkCommonLoadingLayout(Context context) {
        this(context, null);
    }

    public LGDarkCommonLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LGDarkCommonLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getLayoutName() {
        return "lg_dark_common_loading_layout";
    }

    @Override
    public void findViews() {
        super.findViews();
        progress = findViewByName("lg_dark_common_loading_progress");
    }

    public void startLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        // Uses GONE rather than INVISIBLE, so the hidden progress view takes no space in the
        // layout.
        progress.setVisibility(View.GONE);
    }
}
