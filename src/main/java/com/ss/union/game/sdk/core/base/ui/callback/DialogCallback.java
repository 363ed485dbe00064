/*
 * Default ShowRequest: onViewInit calls onFragmentShown, and every click method returns false, so
 * subclasses override only what they need.
 */
package com.ss.union.game.sdk.core.base.ui.callback;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.popup.callback.ShowRequest;

/**
 * ShowRequest 的默认实现：页面视图就绪即视为已展示，点击按默认方式关闭
 */
public abstract class DialogCallback implements ShowRequest {

    public boolean onFragmentShown(BaseFragment fragment) {
        return false;
    }

    @Override
    public void onViewInit(BaseFragment fragment) {
        // The boolean returned by onFragmentShown is ignored here.
        onFragmentShown(fragment);
    }

    @Override
    public boolean onBackClick(BaseFragment fragment) {
        // False means not handled, so the dialog takes its default action for the click.
        return false;
    }

    @Override
    public boolean onCloseClick(BaseFragment fragment) {
        return false;
    }

    @Override
    public boolean onWeaknessClick(BaseFragment fragment) {
        return false;
    }

    @Override
    public boolean onEnhanceClick(BaseFragment fragment) {
        return false;
    }
}
