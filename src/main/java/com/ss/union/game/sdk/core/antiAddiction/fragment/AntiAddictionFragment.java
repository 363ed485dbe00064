/*
 * Shows the blocking dialog for minors. show() wraps a new instance in a FragmentDialog. initView
 * finds the confirm button and reports a real-name "minor_window" exposure unless no-user login
 * mode is on. initData reports the window-show event. initListener hands the confirm tap to
 * ConfirmClickListener.
 */
package com.ss.union.game.sdk.core.antiAddiction.fragment;

import android.os.Bundle;
import android.view.View;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.antiaddiction.event.AntiAddictionEvents;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

/*
未成年登陆弹框
 */
public class AntiAddictionFragment extends BaseFragment {

    public static final int MINOR_WINDOW_CODE = 201;

    private View confirmButton;

    public static void show(){
        new FragmentDialog(new AntiAddictionFragment()).show();
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_anti_addiction";
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    @Override
    protected void initView() {
        confirmButton = findViewById("confirm_btn");
        // 无用户登录模式下不上报未实名相关事件
        if (!ConfigManager.LoginConfig.isNoUserLogin()) {
            RealNameTracker.reportRealNameShown("minor_window");
        }
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    @Override
    protected void initData() {
        AntiAddictionEvents.reportWindowShow();
    }

    @Override
    protected void initListener() {
        // confirmButton is only assigned in initView, so this needs initView to have run first.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    protected void loadData() {

    }

}
