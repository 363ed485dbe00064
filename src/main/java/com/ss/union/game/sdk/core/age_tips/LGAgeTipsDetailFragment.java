/*
 * Shows the age-tips text in a scrollable window. loadData uses text already held in OptionPrefs;
 * otherwise tryLazyLoad requests it through AgeTipsHttp. TextLoadCallback then fills content_text
 * or swaps in the NoNetWorkCard, whose retry tap runs tryLazyLoad again. Margins follow
 * orientation, set in initView and again on each configuration change. present opens the window
 * inside a parent fragment or as a standalone dialog.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.view.NoNetWorkCard;
import com.ss.union.game.sdk.core.option.GameOptionApplier.OptionPrefs;

import com.ss.union.game.sdk.common.util.DensityUtil;

public class LGAgeTipsDetailFragment extends BaseFragment {
    /**
     * Package-visible so TextLoadCallback can set the loaded text.
     */
    TextView content_text;
    private ImageView close_btn;
    private NoNetWorkCard noNetWorkCard;
    private LinearLayout contentContainer;
    private ScrollView scrollView;

    @Override
    protected boolean initArgument(Bundle argument) {
        // No arguments are needed, so setup always continues.
        return true;
    }

    @Override
    protected String getLayoutId() {
        return "lg_age_tips_window";
    }

    @Override
    protected void initView() {
        contentContainer = (LinearLayout) findViewById("lg_age_tips_window_container");
        scrollView = (ScrollView) findViewById("lg_age_tips_window_scroll_view");
        content_text = (TextView) findViewById("lg_age_tips_window_text_content");
        close_btn = (ImageView) findViewById("lg_btn_close");
        noNetWorkCard = (NoNetWorkCard) findViewById("lg_age_tips_window_no_net_card");
        updateLayout(getActivity().getResources().getConfiguration().orientation);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        String config = OptionPrefs.AgeTipsConfig.getAgeTipsContent();
        // Empty or null stored text triggers the network request instead.
        if (TextUtils.isEmpty(config)) {
            tryLazyLoad();
        } else {
            content_text.setText(config);
        }
    }

    @Override
    protected void initListener() {
        close_btn.setOnClickListener(new CloseClickListener(this));
        noNetWorkCard.listenRetryClick(new RetryClickListener(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout(newConfig.orientation);
    }

    public static void present(BaseFragment parent) {
        // A null parent opens a separate FragmentDialog; otherwise the window is pushed onto the
        // parent's navigation.
        if (parent != null) {
            parent.navigation(newInstance());
        } else {
            new FragmentDialog(newInstance()).show();
        }
    }

    public static LGAgeTipsDetailFragment newInstance() {
        return new LGAgeTipsDetailFragment();
    }

    // Hides the content and shows the no-network card.
    final void showLoadingDialog() {
        scrollView.setVisibility(View.GONE);
        noNetWorkCard.setVisibility(View.VISIBLE);
    }

    // Shows the content and hides the no-network card.
    final void dismissLoadingDialog() {
        scrollView.setVisibility(View.VISIBLE);
        noNetWorkCard.setVisibility(View.GONE);
    }

    final void tryLazyLoad() {
        // Hides the card first, so a retry returns to the content area while the inherited loading
        // indicator runs; TextLoadCallback decides the final state.
        dismissLoadingDialog();
        showLoading();
        AgeTipsHttp.requestConfig(new TextLoadCallback(this));
    }

    /**
     * New LayoutParams are built on every call, so margins from one orientation, such as the 55 dp
     * card top margin, do not carry into the other. contentContainer must sit in a FrameLayout,
     * and the scroll view and card in a LinearLayout, for these param types to apply.
     */
    private void updateLayout(int orientation) {
        int margin64 = DensityUtil.dp2px(24.0F);
        int margin252 = DensityUtil.dp2px(126.0F);
        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams sParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams qParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Landscape gives the container 126 dp sides and 24 dp top and bottom, the scroll view a
        // 24 dp bottom margin and the card no margins.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fParams.leftMargin = margin252;
            fParams.rightMargin = margin252;
            fParams.topMargin = margin64;
            fParams.bottomMargin = margin64;
            contentContainer.setLayoutParams(fParams);
            sParams.bottomMargin = DensityUtil.dp2px(24.0F);
            scrollView.setLayoutParams(sParams);
            noNetWorkCard.setLayoutParams(qParams);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fParams.leftMargin = margin64;
            fParams.rightMargin = margin64;
            fParams.topMargin = margin252;
            fParams.bottomMargin = margin252;
            contentContainer.setLayoutParams(fParams);
            sParams.bottomMargin = DensityUtil.dp2px(54.0F);
            scrollView.setLayoutParams(sParams);
            qParams.topMargin = DensityUtil.dp2px(55.0F);
            noNetWorkCard.setLayoutParams(qParams);
        }
    }

}
