/*
 * Header bar inflated from lg_common_header_layout, holding a back button, a title and a
 * right-hand text button. findViews looks up the three views after the base lookup. Each setter
 * acts on one of them and returns this so calls can chain.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Page header: back button, title and a right-hand text button. The setters chain.
 */
public class LGCommonHeaderLayout extends BaseCommonLayout {

    /**
     * Assigned only in findViews. Every setter dereferences these fields, so findViews must have
     * run before any setter is called.
     */
    private View backBtn;
    private TextView titleText;
    private TextView rightBtn;

    public LGCommonHeaderLayout(Context context) {
        this(context, null);
    }

    public LGCommonHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LGCommonHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getLayoutName() {
        return "lg_common_header_layout";
    }

    @Override
    public void findViews() {
        super.findViews();
        backBtn = findViewByName("lg_common_header_back");
        titleText = findViewByName("lg_common_header_title");
        rightBtn = findViewByName("lg_common_header_right_btn");
    }

    public LGCommonHeaderLayout setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public LGCommonHeaderLayout setBackBtnVisibility(int visibility) {
        backBtn.setVisibility(visibility);
        return this;
    }

    public LGCommonHeaderLayout setBackListener(OnClickListener listener) {
        // Both buttons get their listeners through the base class's wrapClickListener rather than
        // directly, so they share the same wrapping.
        backBtn.setOnClickListener(wrapClickListener(listener));
        return this;
    }

    public LGCommonHeaderLayout setRightBtnText(String text) {
        rightBtn.setText(text);
        return this;
    }

    public LGCommonHeaderLayout setRightBtnVisibility(int visibility) {
        rightBtn.setVisibility(visibility);
        return this;
    }

    public LGCommonHeaderLayout setRightBtnListener(OnClickListener listener) {
        rightBtn.setOnClickListener(wrapClickListener(listener));
        return this;
    }
}
