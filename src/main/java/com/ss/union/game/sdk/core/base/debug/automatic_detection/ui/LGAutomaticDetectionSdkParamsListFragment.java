/*
 * Dialog page that lists the SDK parameters from LGDetectionManager's params API. initView binds
 * the list and a header titled with the SDK params string. loadData builds a SdkParamsAdapter once
 * and attaches it. Tapping an item goes through ParamItemListener, which hands a detail page for
 * that parameter to this fragment's navigation. The header's back control goes to
 * ParamsListBackClickListener.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import presenter.base.BasePresenter;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.adapter.SdkParamsAdapter;

import com.ss.union.game.sdk.common.util.ResUtils;

/**
 * SDK参数列表Fragment
 */
public class LGAutomaticDetectionSdkParamsListFragment extends BaseFragment<Object, BasePresenter> {


    private ListView listView;
    private LGCommonHeaderLayout headerLayout;


    private SdkParamsAdapter adapter;


    @Override
    protected String getLayoutId() {
        return "lg_fragment_automatic_detection_sdk_params_list";
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    /**
     * The arguments bundle is empty, and no keys are read back from it.
     */
    public static LGAutomaticDetectionSdkParamsListFragment newInstance() {
        Bundle args = new Bundle();
        LGAutomaticDetectionSdkParamsListFragment fragment = new LGAutomaticDetectionSdkParamsListFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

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
        // headerLayout comes from initView, which must have run before this.
        headerLayout.setBackListener(new ParamsListBackClickListener(this));
    }

    @Override
    protected boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        View rootView = findViewById("lg_automatic_detection_params_list_root_view");
        headerLayout = findViewById("lg_automatic_detection_params_list_header_layout");
        listView = findViewById("lg_automatic_detection_params_list_view");

        fitStatusBar(rootView);

        headerLayout.setTitle(ResUtils.getStringByName("lg_automatic_detection_sdk_params_btn"))
            .setBackBtnVisibility(View.VISIBLE);
    }


    @Override
    protected void loadData() {
        // The adapter and its item listener are created only on the first load. Later loads
        // reattach the same adapter, so the parameter list is read once per fragment instance.
        if (adapter == null) {
            adapter = new SdkParamsAdapter(LGDetectionManager.getDetectionParamsApi()
                    .getAllParams());
            adapter.setOnItemClickListener(new ParamItemListener(this));
        }
        listView.setAdapter(adapter);
    }

    /**
     * 对外暴露show方法
     */
    public static void show() {
        // Shown with default settings: no animation type and no cancelable flag.
        FragmentDialog fragmentDialog = new FragmentDialog(newInstance());
        fragmentDialog
                .show();
    }


}
