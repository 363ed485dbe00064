/*
 * Long-click listener that returns true for every long click, consuming it so the view's default
 * long-press handling does not run.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.view.View;

/**
 * 消费长按，不弹出复制粘贴菜单
 */
class VerifyCodeLongClickListener implements View.OnLongClickListener {
    private final VerifyCodeEditText verifyCodeEditText;

    VerifyCodeLongClickListener(VerifyCodeEditText verifyCodeEditText) {
        this.verifyCodeEditText = verifyCodeEditText;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
