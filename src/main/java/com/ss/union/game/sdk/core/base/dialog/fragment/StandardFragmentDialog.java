/*
 * Shows a configurable dialog with a title, content, back and close icons and two buttons, all
 * driven by a serialized DialogParams. show puts the params into the argument bundle, attaches the
 * ShowRequest listener to the fragment and shows it inside a FragmentDialog. initArgument reads
 * the params back, initView looks up the views and notifies the listener, and initData applies the
 * params. onClick lets the listener handle each tap and calls back() when it does not.
 */
package com.ss.union.game.sdk.core.base.dialog.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.popup.callback.ShowRequest;
import com.ss.union.game.sdk.core.base.popup.model.DialogParams;

/**
 * 标准弹框 fragment<br />
 *
 */
public class StandardFragmentDialog extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key under which show stores the DialogParams and initArgument reads them back.
     */
    public static final String keyParams = "key_params";

    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    private TextView contentView;
    private Button weaknessButton;
    private Button enhanceButton;

    /**
     * Stays null when no params were passed, and initData then leaves every view as the layout
     * defines it.
     */
    private DialogParams params;
    /**
     * Optional; with no listener, every click goes straight to back().
     */
    private ShowRequest listener;

    /**
     * @param params   参数
     */
    public static void show(DialogParams params, ShowRequest listener) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(keyParams, params);
        // The listener is set on the instance rather than put in the bundle, so only this fragment
        // object holds it.
        StandardFragmentDialog fragmentDialog = createInstance(arguments);
        fragmentDialog.setListener(listener);
        FragmentDialog dialog = new FragmentDialog(fragmentDialog);
        dialog.show();
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_sdk_common_dialog";
    }

    @Override
    protected boolean initArgument(Bundle arguments) {
        if (arguments != null) {
            // The passed bundle only decides whether to read. The params come from getArguments(),
            // which createInstance set.
            Bundle args = getArguments();
            params = (DialogParams) args.getSerializable(keyParams);
        }
        // Returns true even when no params were found.
        return true;
    }

    @Override
    protected void initData() {
        // The enhance button's visibility is never set here, so it stays as the layout defines it,
        // while back, close and weakness follow their flags.
        if (params == null) return;
        titleView.setText(params.getTitle());
        contentView.setText(params.getContent());
        enhanceButton.setText(params.getEnhanceText());
        weaknessButton.setText(params.getWeaknessText());
        backButton.setVisibility(params.isShowBack() ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(params.isShowClose() ? View.VISIBLE : View.GONE);
        weaknessButton.setVisibility(params.isShowWeakness() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        enhanceButton.setOnClickListener(this);
        weaknessButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById("lg_sdk_common_dialog_iv_back");
        closeButton = (ImageView) findViewById("lg_sdk_common_dialog_iv_close");
        titleView = (TextView) findViewById("lg_sdk_common_dialog_tv_title");
        contentView = (TextView) findViewById("lg_sdk_common_dialog_tv_content");
        weaknessButton = (Button) findViewById("lg_sdk_common_weakness_btn");
        enhanceButton = (Button) findViewById("lg_sdk_common_enhance_btn");

        // Lets the caller adjust views right after lookup. This only happens if setListener ran
        // before initView, which show arranges.
        if (listener != null) {
            listener.onViewInit(this);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        // True only when the listener reports it consumed the click. No listener, or a false
        // return, falls through to back(); for example, onCloseClick returning false still calls
        // back().
        boolean overrided = false;
        if (listener != null) {
            if (view == backButton) {
                overrided = listener.onBackClick(this);
            } else if (view == closeButton) {
                overrided = listener.onCloseClick(this);
            } else if (view == weaknessButton) {
                overrided = listener.onWeaknessClick(this);
            } else if (view == enhanceButton) {
                overrided = listener.onEnhanceClick(this);
            }
        }
        if (!overrided) {
            this.back();
        }
    }

    private static StandardFragmentDialog createInstance(Bundle arguments) {
        StandardFragmentDialog fragment = new StandardFragmentDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(ShowRequest listener) {
        this.listener = listener;
    }
}
