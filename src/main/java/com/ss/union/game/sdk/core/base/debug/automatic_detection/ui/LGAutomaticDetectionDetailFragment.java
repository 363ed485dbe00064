/*
 * Dialog page that runs an automatic detection and shows the resulting report as a list. show()
 * builds the fragment through newInstance, which changes the current activity's orientation and
 * stores the returned value in the arguments. initData reads that value back into orientation, and
 * DetailDismissListener restores it on dismiss. loadData checks the network, then requests a
 * report from LGDetectionManager; DetectionReportCallback answers with showReport or showRetry.
 * Four sibling views (loading, list, no-network and retry) are toggled so that exactly one is
 * visible at a time.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import presenter.base.BasePresenter;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.adapter.DetectionReportAdapter;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.NetworkUtils;
import com.ss.union.game.sdk.common.util.ResUtils;

/**
 * 检测报告的详情Fragment
 */
public class LGAutomaticDetectionDetailFragment extends BaseFragment<Object, BasePresenter> {

    public static String KEY_ORIENTATION = "key_activity_orientation";
    private static final String TAG = "LGAutomaticDetectionDetailFragment";


    //详情列表
    private ListView listView;
    private DetectionReportAdapter adapter;

    private LGCommonHeaderLayout headerLayout;
    private LGDarkCommonLoadingLayout loadingLayout;
    private LGDarkCommonNetWorkLayout noNetworkLayout;
    private LGDarkCommonRetryLayout retryLayout;


    /**
     * Null unless the arguments carried KEY_ORIENTATION; read by DetailDismissListener.
     */
    Integer orientation;

    @Override
    protected String getLayoutId() {
        return "lg_fragment_automatic_detection_detail";
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    @Override
    protected void initData() {
        if (getArguments() != null && getArguments().containsKey(KEY_ORIENTATION)) {
           // getInt is reached only after containsKey succeeds, so the default of 0 for a missing
           // key never lands in orientation.
           orientation = getArguments().getInt(KEY_ORIENTATION);
        }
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
        // Every listener below is attached to a field assigned in initView, so initView must
        // already have run or these calls throw NullPointerException.
        headerLayout.setBackListener(new DetailBackClickListener(this))
                .setRightBtnListener(new SdkParamsBtnClickListener(this));

        noNetworkLayout.setRetryListener(new RetryClickListener(this));

        retryLayout.setRetryBtnListener(new RetryBtnClickListener(this));

        // Registering the dismiss listener here ties the orientation restore to this dialog's
        // dismissal.
        getDialog().addDismissListener(new DetailDismissListener(this));
    }


    @Override
    protected boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        View rootView = findViewById("lg_automatic_detection_detail_root_view");

        headerLayout = findViewById("lg_automatic_detection_detail_header_layout");
        listView = findViewById("lg_automatic_detection_detail_list_view");

        loadingLayout = findViewById("lg_automatic_detection_detail_list_loading");
        noNetworkLayout = findViewById("lg_automatic_detection_detail_list_no_network");
        retryLayout = findViewById("lg_automatic_detection_detail_list_retry");


        fitStatusBar(rootView);
    }

    @Override
    protected void loadData() {
        //检测网络
        if (!NetworkUtils.isNetworkAvailable()) {
            // Without a network no request is made; the no-network view offers a retry that calls
            // loadData again.
            showNoNetwork();
            return;
        }

        //load 显示
        showLoading();
        //执行
        LGDetectionManager.getDetectionApi()
                .generateDetectionReport(new DetectionReportCallback(this));

    }


    /**
     * 保存屏幕方向, 弹窗关闭时恢复
     * @return
     */
    private static LGAutomaticDetectionDetailFragment newInstance() {
        Bundle args = new Bundle();
        // Sets the current activity's orientation to 1 and stores whatever setScreenOrientation
        // returns, so it can be restored on dismiss.
        args.putInt(KEY_ORIENTATION, ActivityHelper.setScreenOrientation(ActivityHelper.getCurrentActivity(), 1));
        LGAutomaticDetectionDetailFragment fragment = new LGAutomaticDetectionDetailFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * load界面
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Only this state starts the loading animation; every other state stops it while hiding
        // the loading view.
        loadingLayout.startLoading();

        listView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);

    }


    /**
     * 显示无网络界面
     */
    private void showNoNetwork() {
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.stopLoading();

        listView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
    }

    /**
     * 加载失败的重试界面
     */
    final void showRetry() {
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.stopLoading();

        listView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 列表界面
     */
    private void showList() {
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.stopLoading();

        listView.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }

    public static void show() {
        // Uses the RIGHT animation type and is cancelable; any dismissal fires the
        // DetailDismissListener registered in initListener.
        FragmentDialog fragmentDialog = new FragmentDialog(newInstance());
        fragmentDialog
                .setAnimationType(FragmentDialog.DialogAnimationType.RIGHT)
                .setCancelable(true)
                .show();
    }

    void showReport(DetectionReport report) {
        // The first report creates the adapter and attaches it. A later report, for example after
        // a retry, updates the same adapter instead of replacing it.
        if (adapter == null) {
            adapter = new DetectionReportAdapter(report);
            listView.setAdapter(adapter);
        } else {
            adapter.updateReport(report);
        }
        // reportId fills the format string resource lg_automatic_detection_id_format to give the
        // header title.
        setHeaderTitle(String.format(ResUtils.getStringByName("lg_automatic_detection_id_format"), report.reportId));

        //显示列表
        showList();
    }

    private void setHeaderTitle(String title) {
        // Returns quietly when initView has not yet bound the header.
        if (headerLayout == null) return;
        headerLayout.setTitle(title)
                //在按钮上直接显示sdk参数
                .setBackBtnVisibility(View.VISIBLE)
                .setRightBtnText(ResUtils.getStringByName("lg_automatic_detection_sdk_params_btn"))
                .setRightBtnVisibility(View.VISIBLE);
    }
}
