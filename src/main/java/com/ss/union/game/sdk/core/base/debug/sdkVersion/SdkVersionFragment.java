/*
 * Shows a dialog that lists fixed version strings for the SDK and the libraries bundled with it.
 * tryLazyLoad wraps a new instance in a FragmentDialog and shows it. initData and initListener use
 * the fields that initView looks up by resource name, so initView has to run before either of
 * them.
 */
package com.ss.union.game.sdk.core.base.debug.sdkVersion;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;

public class SdkVersionFragment extends BaseFragment {
    View closeButton;
    TextView contentView;

    @Override
    protected String getLayoutId() {
        return "lg_fragment_sdk_version";
    }

    @Override
    protected boolean initArgument(Bundle arguments) {
        // Accepts any bundle, including null, because nothing is read from it.
        return true;
    }

    @Override
    protected void initData() {
        StringBuilder builder = new StringBuilder()
                .append("LightGameSDK：")
                .append("2.4.4.2")
                .append("\n")
                .append("穿山甲M：")
                .append("3.3.1.1")
                .append("\n")
                .append("穿山甲：")
                .append("4.3.2.2")
                .append("\n")
                .append("深度转化：")
                .append("6.8.0")
                .append("\n")
                .append("安全GPSDK：")
                .append("1.6.1")
                .append("\n")
                .append("安全CPSDK：")
                .append("0.0.7")
                .append("\n")
                .append("游戏保护CGSDK：")
                .append("1.0.3")
                .append("\n")
                .append("Push SDK：")
                .append("3.4.8")
                .append("\n")
                .append("APM SDK：")
                .append("1.4.0")
                .append("\n")
                .append("手机一键登录 SDK：")
                .append("0.0.1.4")
                .append("\n")
                .append("抖音登录 SDK：")
                .append("0.0.1.3")
                .append("\n")
                .append("滑块验证 SDK：")
                .append("1.1.1-alpha.0");
        contentView.setText(builder.toString());
    }

    @Override
    protected void initListener() {
        // closeButton is only non-null after initView, so this call depends on initView having run
        // first.
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void initView() {
        closeButton = findViewById("id_lg_fragment_sdk_version_close");
        contentView = (TextView) findViewById("id_lg_fragment_sdk_version_content");
        // Without a movement method the TextView would not scroll, and lines past its height would
        // stay hidden.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Builds a fresh fragment and a fresh dialog on every call; nothing is cached here between
     * calls.
     */
    public static void tryLazyLoad() {
        FragmentDialog fragmentDialog = new FragmentDialog(new SdkVersionFragment());
        fragmentDialog.show();
    }
}
