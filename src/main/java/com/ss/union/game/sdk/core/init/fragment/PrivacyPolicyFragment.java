/*
 * Shows a privacy consent dialog whose description carries two clickable links, one to the user
 * agreement and one to the privacy protocol, plus agree and disagree buttons. Agreeing sets
 * agreed, hides the body and calls back(); onDestroy then saves the consent flag and calls
 * PrivacyPolicyCallback.onAgreed, so the callback fires only when the fragment is destroyed. The
 * first disagree shows a warning toast, and the second sends an event whose ExitLogCallback calls
 * updateStatusBar to finish all activities and kill the process. onActivityCreated must run before
 * that exit so the cached activity can be moved to the back.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.event.NoneDidUploadStrategy;
import com.ss.union.game.sdk.core.protocol.ProtocolConfig;

import presenter.base.BasePresenter;
import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.SpanBuilder;
import com.ss.union.game.sdk.common.util.ToastUtils;

public class PrivacyPolicyFragment extends BaseFragment<PrivacyPolicyFragment.PrivacyPolicyCallback, BasePresenter> {

    public static final String TAG = "PrivacyPolicyFragment";

    /**
     * Read by updateStatusBar and then reset to true, so clearing it beforehand skips
     * moveTaskToBack for a single exit.
     */
    public static boolean shouldMoveToBack = true;

    private View bodyView;
    private View contentView;
    private TextView titleView;
    private TextView webView;
    private View agreeButton;
    private View denyButton;
    /**
     * Switches the disagree button from warning to exiting after its first press.
     */
    private boolean firstDisagree = true;
    /**
     * Set only by agree, and onDestroy acts on it.
     */
    private boolean agreed = false;
    private int orientation = -1;
    /**
     * Cached in onActivityCreated for use by updateStatusBar.
     */
    private Activity activity;

    @Override
    protected String getLayoutId() {
        return "lg_fragment_privacy_policy";
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    protected void initView() {
        bodyView = findViewById("lg_privacy_policy_body");
        contentView = findViewById("lg_privacy_policy_content");
        webView = (TextView) findViewById("lg_privacy_policy_webView");
        agreeButton = findViewById("lg_privacy_policy_agree");
        denyButton = findViewById("lg_privacy_policy_deny");

        // Builds the linked description. It must come after the findViewById calls because it
        // writes to webView.
        tryLazyLoad();

        denyButton.setOnClickListener(new DisagreeClickListener(this));
        agreeButton.setOnClickListener(v -> agree());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = getActivity();
        if (this.activity == null) {
            return;
        }
        // No show event is sent if no activity is attached.
        NoneDidUploadStrategy.getInstance().onEvent("privacy_show", "privacy_window_show");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Because orientation starts at -1, the first orientation change always re-applies the
        // sizes below.
        if (orientation == newConfig.orientation) return;
        this.orientation = newConfig.orientation;
        // The text height and container size are re-read from resources for the new orientation.
        // The casts require MarginLayoutParams for the text view and a LinearLayout parent for the
        // container.
        ViewGroup.MarginLayoutParams wp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        wp.height = ResUtils.getDimensionPixelSize("lg_privacy_policy_web_height");
        webView.setLayoutParams(wp);
        LinearLayout.LayoutParams pv = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        pv.height = ResUtils.getDimensionPixelSize("lg_privacy_policy_container_height");
        pv.width = ResUtils.getDimensionPixelSize("lg_privacy_policy_container_width");
        contentView.setLayoutParams(pv);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Consent is saved and reported only on destruction, so closing without agreeing reports
        // nothing.
        if (agreed) {
            try {
                // A failed write of the consent flag is ignored, and onAgreed still runs.
                SpUtils.getInstance("lg_init_config").put("key_is_agree_privacy_policy", true);
            } catch (Throwable ignored) {
            }
            if (getCallback() != null) {
                getCallback().onAgreed();
            }
        }
    }

    public static void show(PrivacyPolicyCallback callback) {
        FragmentDialog dialog = new FragmentDialog(newInstance(callback));
        dialog.show();
    }

    public static PrivacyPolicyFragment newInstance(PrivacyPolicyCallback callback) {
        PrivacyPolicyFragment privacyDialog = new PrivacyPolicyFragment();
        privacyDialog.setCallback(callback);
        return privacyDialog;
    }

    /**
     * Hides the body at once and then leaves via back(); onDestroy completes the agreement.
     */
    final void agree() {
        agreed = true;
        bodyView.setVisibility(View.GONE);
        back();
    }

    /**
     * Called by PolicySpan to open the user agreement.
     */
    final void dismissLoadingDialog() {
        ProtocolConfig.openUserProtocol(this);
    }

    /**
     * The first press sends two events and shows a toast without exiting. Later presses send an
     * event with ExitLogCallback, which exits whatever the upload result.
     */
    final void releasePresenter() {
        if (firstDisagree) {
            NoneDidUploadStrategy.getInstance().onEvent("privacy_show", "click_disagree");
            NoneDidUploadStrategy.getInstance().onEvent("confirm_show", "toast_show");
            firstDisagree = false;
            ToastUtils.getInstance().showRes("lg_privacy_policy_waring_toast");
        } else {
            NoneDidUploadStrategy.getInstance().onEvent("privacy_show", "click_disagree_second", new ExitLogCallback(this));
        }
    }

    /**
     * Moves the task to the back when allowed, finishes every activity, kills this process and
     * calls System.exit. Any Throwable along the way is swallowed, and the steps after it are
     * skipped.
     */
    final void updateStatusBar() {
        try {
            if (shouldMoveToBack) {
                activity.moveTaskToBack(true);
            }
            shouldMoveToBack = true;
            ActivityHelper.finishAllActivities();
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Colors and links the first occurrence of each link text inside desc, so both texts must
     * occur there. Example: a link text of length 14 found at index 5 gets the span from 5 to 19,
     * end exclusive.
     */
    private void tryLazyLoad() {
        String desc = ResUtils.getString("lg_privacy_policy_desc");
        String userAgreement = ResUtils.getString("lg_privacy_policy_desc_user_agreement");
        String privacyPolicy = ResUtils.getString("lg_privacy_policy_desc_privacy_policy");
        int agreementStart = desc.indexOf(userAgreement);
        int agreementEnd = agreementStart + userAgreement.length();
        int privacyStart = desc.indexOf(privacyPolicy);
        int privacyEnd = privacyStart + privacyPolicy.length();
        int color = Color.parseColor("#FF8A00");
        webView.setText(SpanBuilder.from(desc)
                .setForegroundColor(color, agreementStart, agreementEnd)
                .setClickableSpan(new PolicySpan(this), agreementStart, agreementEnd)
                .setForegroundColor(color, privacyStart, privacyEnd)
                .setClickableSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The privacy link opens the privacy protocol.
                        showLoadingDialog();
                    }

                    // The empty override stops ClickableSpan from applying its default link color
                    // and underline, so the orange foreground span stays visible.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, privacyStart, privacyEnd)
                .build());
        // The transparent highlight removes the press highlight, and LinkMovementMethod is what
        // routes touches to the clickable spans.
        webView.setHighlightColor(Color.parseColor("#00000000"));
        webView.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Called by the privacy link span.
     */
    final void showLoadingDialog() {
        ProtocolConfig.openPrivacyProtocol(this);
    }

    public interface PrivacyPolicyCallback {
        void onAgreed();
    }
}
