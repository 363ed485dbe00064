/*
 * Callbacks of the standard dialog. onViewInit fires once its view is ready, and each button has a
 * click method whose true return means the click was handled and the page stays open.
 */
package com.ss.union.game.sdk.core.base.popup.callback;

import com.ss.union.game.sdk.common.dialog.BaseFragment;

/**
 * 标准弹框的回调；点击回调返回 true 表示已自行处理，不再关闭页面
 */
public interface ShowRequest {
    void onViewInit(BaseFragment fragment);

    boolean onBackClick(BaseFragment fragment);

    boolean onCloseClick(BaseFragment fragment);

    boolean onWeaknessClick(BaseFragment fragment);

    boolean onEnhanceClick(BaseFragment fragment);
}
