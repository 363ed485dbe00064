/*
 * Dialog page that shows one SDK parameter. newInstance puts the title and detail text in the
 * arguments, and initData writes them into the header and the text view. The header's back control
 * calls back() through BackClickListener. show() wraps a new instance in a FragmentDialog.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import presenter.base.BasePresenter;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;

public class LGAutomaticDetectionSdkParamsDetailFragment extends BaseFragment<Object, BasePresenter> {

    public static final String KEY_TITLE = "key_title";
    public static final String KEY_DETAIL = "key_detail";

    private LGCommonHeaderLayout headerLayout;
    private TextView detailText;



    /**
     * Either string may be null; it is placed in the bundle as given.
     */
    public static LGAutomaticDetectionSdkParamsDetailFragment newInstance(String title, String detail) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DETAIL, detail);

        LGAutomaticDetectionSdkParamsDetailFragment fragment = new LGAutomaticDetectionSdkParamsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_automatic_detection_sdk_params_detail";
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    @Override
    protected void initData() {
        String title = "";
        String detail = "";
        if (getArguments() != null) {
            // When the arguments exist but lack a key, getString returns null, which replaces the
            // empty default.
            title = getArguments().getString(KEY_TITLE);
            detail = getArguments().getString(KEY_DETAIL);
        }
        // initData uses views assigned in initView, so initView must already have run.
        headerLayout.setTitle(title)
                .setBackBtnVisibility(View.VISIBLE);

        detailText.setText(detail);
    }

    @Override
    protected String statusBarColor() {
        return "#000000";
    }

    @Override
    protected boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    protected void initListener() {
        headerLayout.setBackListener(new BackClickListener(this));
    }

    @Override
    protected boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        View rootView = findViewById("lg_detection_parameter_detail_root_view");
        headerLayout = findViewById("lg_detection_parameter_detail_header_layout");
        detailText = findViewById("lg_detection_parameter_detail_tv_params_description");

        fitStatusBar(rootView);
    }

    /**
     * Nothing to load, because all content arrives through the arguments.
     */
    @Override
    protected void loadData() {

    }


    public static void show(String title, String detail) {
        FragmentDialog fragmentDialog = new FragmentDialog(newInstance(title, detail));
        // Unlike the report dialog, this sets no animation type or cancelable flag.
        fragmentDialog
                .show();
    }


}
