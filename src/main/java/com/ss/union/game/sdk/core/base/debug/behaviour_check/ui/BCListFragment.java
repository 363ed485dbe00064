/*
 * Shows the behaviour-check log as a dialog with two tabs that share one ExpandableListView: a log
 * tab backed by LogListAdapter and a params tab backed by SdkParamsAdapter. tryLazyLoad opens it
 * at most once per 500 ms. BehaviourLogObserver is registered with BehaviourCheckManager while the
 * view exists, and it pushes adds, removals and resets into the log adapter. The click listeners
 * call back into switchTab and close. updateEmptyView uses currentTab to decide between the list
 * and the empty placeholder.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import presenter.base.BasePresenter;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.detection.tracking.DetectionEventTracker;

public class BCListFragment extends BaseFragment<Object, BasePresenter> {
    /**
     * Tab indices. LogTabClickListener and ParamsTabClickListener pass these same values as the
     * literals 0 and 1, so the numbers here must stay in step with them.
     */
    private static final int TAB_LOG = 0;
    private static final int TAB_PARAMS = 1;
    ExpandableListView logList;
    LogListAdapter logAdapter;
    private SdkParamsAdapter paramsAdapter;
    View containerView;
    private View logTab;
    private View paramsTab;
    private View closeView;
    private View deleteView;
    private View emptyView;
    /**
     * Read by BehaviourLogObserver so that a reset or an added event refreshes the empty view for
     * the tab that is actually showing.
     */
    int currentTab = TAB_LOG;
    /**
     * Static, so the 500 ms gate in tryLazyLoad applies across all instances. It starts at 0, so
     * the first call always passes.
     */
    private static long lastShowTime = 0L;
    /**
     * Created together with the fragment. It is added to the manager in initListener and removed
     * in onDestroyView, so it only receives callbacks while the views it touches exist.
     */
    private BehaviourCheckManager.BehaviourCheckListener dataListener = new BehaviourLogObserver(this);

    @Override
    protected boolean initArgument(Bundle arguments) {
        return true;
    }

    @Override
    protected void initData() {
        logAdapter = new LogListAdapter();
        paramsAdapter = new SdkParamsAdapter();
        // Reports a shown event once per fragment, at the point its adapters are created.
        DetectionEventTracker.reportErrorListShown();
    }

    @Override
    protected void initListener() {
        closeView.setOnClickListener(new CloseClickListener(this));
        deleteView.setOnClickListener(new ClearClickListener(this));
        logList.setOnGroupClickListener(new GroupClickListener(this));
        logTab.setOnClickListener(new LogTabClickListener(this));
        paramsTab.setOnClickListener(new ParamsTabClickListener(this));
        // Registered last, after every view listener is in place, so incoming manager callbacks
        // always find logAdapter already built.
        BehaviourCheckManager.getInstance().addListener(dataListener);
    }

    @Override
    protected void initView() {
        logList = findViewById("lg_bc_log_list_view");
        logList.setGroupIndicator(null);
        // A fully transparent drawable replaces the default pressed highlight, and the null
        // indicator above removes the stock expand arrow, because GroupClickListener rotates its
        // own arrow instead.
        logList.setSelector(new ColorDrawable(0));
        containerView = findViewById("lg_bc_fragment_container_layout");
        // Posted so that the resize runs after the container has been attached and laid out.
        containerView.post(new ContainerResizer(this));

        logTab = findViewById("lg_bc_tab_log");
        paramsTab = findViewById("lg_bc_tab_params");
        closeView = findViewById("lg_bc_fragment_close");
        deleteView = findViewById("lg_bc_log_list_fragment_delete");
        emptyView = findViewById("lg_bc_content_empty_layout");
    }

    @Override
    protected void loadData() {
        switchTab(TAB_LOG);
    }

    @Override
    protected boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    protected String getLayoutId() {
        return "lg_bc_list_fragment";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in initListener. Without this the manager would keep calling into
        // a fragment whose views are gone.
        BehaviourCheckManager.getInstance().removeListener(dataListener);
    }

    public static void tryLazyLoad() {
        // Debounce example: a call at t=1000 with lastShowTime 0 shows the dialog. A call at
        // t=1300 is ignored because 300 is not greater than 500. A call at t=1600 shows it again.
        if (System.currentTimeMillis() - lastShowTime > 500L) {
            lastShowTime = System.currentTimeMillis();
            BCListFragment fragment = new BCListFragment();
            FragmentDialog dialog = new FragmentDialog(fragment);
            dialog.show();
        }
    }

    /**
     * On the log tab, the list is shown only when it has at least one group, otherwise the empty
     * placeholder is shown. The params tab always shows the list.
     */
    final void updateEmptyView(int targetTab) {
        if (targetTab != BCListFragment.TAB_PARAMS) {
            if (logAdapter.getGroupCount() > 0) {
                // 列表不为空，显示
                emptyView.setVisibility(View.GONE);
                logList.setVisibility(View.VISIBLE);
            } else {
                // 列表为空，显示空白
                emptyView.setVisibility(View.VISIBLE);
                logList.setVisibility(View.GONE);
            }
        } else {
            // 显示参数
            emptyView.setVisibility(View.GONE);
            logList.setVisibility(View.VISIBLE);
        }
    }

    void switchTab(int targetTab) {
        // Set before anything else so that updateEmptyView and later observer callbacks see the
        // new tab.
        currentTab = targetTab;
        updateEmptyView(targetTab);
        if (targetTab != TAB_PARAMS) {
            // log tab
            logTab.setSelected(true);
            paramsTab.setSelected(false);

            // The delete button clears the log, so it only appears on the log tab. INVISIBLE below
            // keeps its layout space, so the header does not shift when tabs change.
            deleteView.setVisibility(View.VISIBLE);
            logList.setAdapter(logAdapter);

            // Runs after the adapter is set, so it expands the groups of the log data just bound.
            showLoadingDialog();
        } else {
            logTab.setSelected(false);
            paramsTab.setSelected(true);

            deleteView.setVisibility(View.INVISIBLE);
            logList.setAdapter(paramsAdapter);
        }
    }

    private void showLoadingDialog() {
        // getCount on an ExpandableListView counts flat positions, which are groups plus visible
        // children. The loop calls expandGroup for each index up to that count.
        int count = logList.getCount();
        for (int i = 0; i < count; i++) {
            logList.expandGroup(i);
        }
    }
}
