/*
 * Frame layout pinned to the top of its parent at full width, holding one text view with black
 * text on white and even padding; setTips sets the text shown.
 */
package com.ss.union.game.sdk.common.permission.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 申请权限时盖在页面顶部、说明权限用途的提示条
 */
public class PermissionRemindLayout extends FrameLayout {
    private final TextView tipsView;

    public PermissionRemindLayout(Activity activity) {
        super(activity);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        tipsView = new TextView(activity);
        tipsView.setBackgroundColor(Color.WHITE);
        tipsView.setTextColor(Color.BLACK);
        // 16 dp converted to pixels, e.g. 48 px at density 3.0; the cast truncates fractions.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        tipsView.setPadding(padding, padding, padding, padding);
        addView(tipsView);
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }
}
