/*
 * No-network placeholder whose content BaseCommonLayout inflates from lg_dark_common_no_network.
 * findViews binds the retry text, and setRetryListener attaches the given listener to it, wrapped
 * in a ClickListenerWrapper.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.ClickListenerWrapper;

public class LGDarkCommonNetWorkLayout extends BaseCommonLayout {

    private TextView retryText;

    public LGDarkCommonNetWorkLayout(Context context) {
        this(context, null);
    }

    public LGDarkCommonNetWorkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LGDarkCommonNetWorkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getLayoutName() {
        return "lg_dark_common_no_network";
    }


    @Override
    public void findViews() {
        super.findViews();

        retryText = findViewByName("lg_dark_common_no_network_retry");
    }

    public void setRetryListener(OnClickListener listener) {
        // retryText is set only by findViews, so this needs the layout to have finished inflating
        // first, or it throws NullPointerException.
        retryText.setOnClickListener(new ClickListenerWrapper(listener));
    }
}
