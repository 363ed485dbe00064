/*
 * Dialog page that shows real-name reminder text, with a content area sized to a fixed height for
 * each orientation. show() puts the text in the arguments, sets the callback directly and opens
 * the page in a FragmentDialog. initArgument reads the text, initView finds the views, sets the
 * height and reports exposure, and initData fills the text. The back key goes through
 * confirmAndClose, which notifies the callback before navigating back.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameReminderCallback;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

public class RealNameReminderFragment extends BaseFragment {
    /**
     * Heights are in dp and are converted to px by DensityUtil before use.
     */
    private static final int PORTRAIT_HEIGHT = 420;//dp
    private static final int LANDSCAPE_HEIGHT = 178 ;//dp
    public static final String KEY_CONTENT = "key_content";
    private String content;
    private TextView titleView;
    ScrollView scrollView;
    TextView contentView;
    private TextView confirmView;
    ImageView shadowView;
    private LGRealNameReminderCallback callback2;
    @Override
    protected boolean initArgument(Bundle bundle) {
        // Returns true even without a bundle; content then stays null and initData keeps the
        // layout's text.
        if (bundle != null) {
            content = bundle.getString(KEY_CONTENT);
        }
        return true;
    }
    
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }
    
    @Override
    protected void initListener() {
        confirmView.setOnClickListener(new ReminderConfirmClickListener(this));
    }
    
    @Override
    protected void initView() {
        titleView = (TextView) findViewById("lg_real_name_reminder_title");
        scrollView = (ScrollView) findViewById("lg_real_name_reminder_scroll_view");
        contentView = (TextView) findViewById("lg_real_name_reminder_tv_content");
        confirmView = (TextView) findViewById("lg_real_name_reminder_confirm");
        shadowView = (ImageView) findViewById("lg_real_name_reminder_iv_shadow");
        // The first height follows the current orientation, and the screenChange hooks reapply it
        // on rotation.
        if (isLandscape()) {
            applyLandscapeHeight();
        } else {
            applyPortraitHeight();
        }
        RealNameTracker.reportDidRealNameShown();
    }
    
    @Override
    protected String getLayoutId() {
        return "lg_fragment_real_name_reminder";
    }
    
    @Override
    protected void loadData() {
    }
    
    @Override
    protected boolean onBackPressed() {
        // The callback is notified before the page goes back.
        confirmAndClose();
        return false;
    }
    
    @Override
    protected void screenChange2Landscape() {
        super.screenChange2Landscape();
        applyLandscapeHeight();
    }
    
    @Override
    protected void screenChange2Portrait() {
        super.screenChange2Portrait();
        applyPortraitHeight();
    }
    
    /**
     * The callback is set on the instance rather than stored in the bundle, so it lives only with
     * this object.
     */
    public static void show(String content, LGRealNameReminderCallback callback) {
        RealNameReminderFragment fragment = new RealNameReminderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        fragment.setArguments(bundle);
        fragment.setCallback2(callback);
        new FragmentDialog(fragment).show();
    }
    
    private void applyPortraitHeight() {
        applyHeight(DensityUtil.dip2px(PORTRAIT_HEIGHT));
    }
    
    private void applyLandscapeHeight() {
        applyHeight(DensityUtil.dip2px(LANDSCAPE_HEIGHT));
    }
    
    private void setCallback2(LGRealNameReminderCallback callback2) {
        this.callback2 = callback2;
    }
    
    /**
     * A null callback is allowed; the page still goes back.
     */
    final void confirmAndClose() {
        if (callback2 != null) {
            callback2.close();
        }
        back();
    }
    
    private void applyHeight(int height) {
        // The resize is posted, so it runs later from contentView's message queue rather than
        // inside initView. The runnable gets this fragment and the height in px.
        contentView.post(new ReminderHeightRunnable(this, height));
    }
}
