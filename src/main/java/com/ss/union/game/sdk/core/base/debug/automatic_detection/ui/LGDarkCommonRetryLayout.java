/*
 * Retry placeholder inflated from lg_dark_common_retry_layout. After inflation, findViews binds
 * the retry image, and setRetryBtnListener wraps the given listener in a ClickListenerWrapper on
 * that image.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ss.union.game.sdk.common.util.ClickListenerWrapper;

public class LGDarkCommonRetryLayout extends BaseCommonLayout {

    private ImageView retryImage;

    public LGDarkCommonRetryLayout(Context context) {
        this(context, null);
    }

    public LGDarkCommonRetryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LGDarkCommonRetryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getLayoutName() {
        return "lg_dark_common_retry_layout";
    }


    @Override
    public void findViews() {
        super.findViews();

        retryImage = findViewByName("lg_common_retry_btn");
    }

    /**
     * 重试按钮监听
     * @param listener
     */
    public void setRetryBtnListener(OnClickListener listener) {
        // retryImage stays null until findViews has run, so calling this earlier throws
        // NullPointerException; each call replaces the previous listener.
        retryImage.setOnClickListener(new ClickListenerWrapper(listener));
    }
}
