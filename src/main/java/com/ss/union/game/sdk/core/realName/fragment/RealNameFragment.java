/*
 * Abstract base screen for real-name verification: it collects a name and an ID card number,
 * validates them as they are typed, and submits them to a presenter. The presenter's success or
 * error callbacks are turned into tracking, UI updates and callbacks here. initArgument reads the
 * bundle, initView finds the views and reports exposure, and initListener, which needs those
 * views, wires the helper listeners and sets the first submit state. Submit is enabled from two
 * flags, nameEmpty and cardInvalid, which the text watchers and showInputError keep current.
 * Results go to an optional ResultListener, the generic callback and RealNameManagerImpl, and then
 * the dialog closes.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.SpanBuilder;
import com.ss.union.game.sdk.common.util.ToastUtils;
import com.ss.union.game.sdk.common.util.log.LogUtil;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.realName.RealNameManagerImpl;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.realName.presenter.RealNameContract;
import com.ss.union.game.sdk.core.realName.presenter.RealNamePresenterImpl;
import com.ss.union.game.sdk.core.realName.report.RealNameReporter;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 实名认证
 */
public abstract class RealNameFragment extends BaseFragment<LGRealNameCallback, RealNamePresenterImpl> implements
        RealNameContract.RealNameView {
    /**
     * Values for KEY_BUNDLE_TYPE. In this class, 108 forces the close button and picks the
     * exposure label, and 109 swaps the message text; the other values only reach tracking through
     * bundleType.
     */
    public static final int TYPE_100 = 100;
    public static final int TYPE_101 = 101;
    public static final int TYPE_102 = 102;
    public static final int TYPE_103 = 103;
    public static final int TYPE_104 = 104;
    public static final int TYPE_105 = 105;
    public static final int TYPE_106 = 106;
    public static final int TYPE_107 = 107;
    public static final int TYPE_108 = 108;
    //支付实名
    public static final int TYPE_109 = 109;
    
    protected static final String KEY_BUNDLE_TYPE = "key_bundle_type";
    protected static final String KEY_SHOW_CLOSE_BTN = "key_show_close_btn";
    protected static final String KEY_STYLE = "key_style";
    
    /**
     * Fields are package-private so the helper listener classes in this package can read and
     * change them directly.
     */
    View rootView;
    LinearLayout inputLayout;
    ImageView closeButton;
    ImageView clearNameButton;
    ImageView clearCardButton;
    EditText nameEdit;
    EditText cardEdit;
    TextView cardErrorView;
    TextView nameErrorView;
    /**
     * messageView may be missing from a layout, so updateMessageText checks it for null before
     * use.
     */
    @Nullable TextView messageView;
    TextView nextView;
    ProgressBar loadingView;
    FrameLayout submitView;
    ImageView backView;
    protected CheckBox privacyCheckBox;
    private TextView privacyTextView;
    private LinearLayout privacyLayout;
    View.OnClickListener backClickListener;
    /**
     * nameEmpty and cardInvalid both start true, so submit is disabled until the watchers see a
     * non-empty name and a card that reaches the normal state.
     */
    boolean nameEmpty = true;
    boolean cardInvalid = true;
    private ResultListener resultListener;
    /**
     * Tags for showInputError; the helper listeners pass the literals 1 and 2 to match them.
     */
    private static final int STATE_ERROR = 1;
    private static final int STATE_NORMAL = 2;
    private static final String FORMAT_ERROR_MSG = "填写格式不正确";
    private static final String ILLEGAL_CHAR_MSG = "身份证有非法字符！";
    private static final String LENGTH_ERROR_MSG = "身份证长度不能超过18位！";
    /**
     * Defaults to true; initArgument may clear it.
     */
    private boolean showCloseButton = true;
    /**
     * Stays 0 when the bundle lacks the key, because getInt falls back to the current field value.
     */
    int bundleType;
    
    @Override
    protected boolean initArgument(Bundle bundle) {
        // Returns false only for a null bundle. For type 108 the close button is always shown.
        // Otherwise it is hidden when the bundle asks for that, and if not, the device or account
        // anti-addiction config decides, depending on whether the login is a no-user login.
        if (bundle != null) {
            bundleType = bundle.getInt(KEY_BUNDLE_TYPE, bundleType);
            if (bundleType == TYPE_108) {
                showCloseButton = true;
            } else {
                boolean showClose = bundle.getBoolean(KEY_SHOW_CLOSE_BTN, true);
                if (!showClose) {
                    showCloseButton = false;
                } else {
                    if (ConfigManager.LoginConfig.isNoUserLogin()) {
                        showCloseButton = GameOptionApplier.OptionPrefs.AntiAddictionConfig.DeviceRealNameConfig.isRealNameWindowCloseable();
                    } else {
                        showCloseButton = GameOptionApplier.OptionPrefs.AntiAddictionConfig.AccountRealNameConfig.isRealNameWindowCloseable();
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    protected void initListener() {
        clearNameButton.setOnClickListener(new NameClearClickListener(this));
        clearCardButton.setOnClickListener(new CardClearClickListener(this));
        // Called before the watchers are attached; with both flags still true, this disables
        // submit at the start.
        updateSubmitState();
        cardEdit.setOnFocusChangeListener(new CardFocusChangeListener(this));
        cardEdit.addTextChangedListener(new CardTextWatcher(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        submitView.setOnClickListener(new SubmitClickListener(this));
        backView.setOnClickListener(new RealNameBackClickListener(this));
        //设置隐私协议
        privacyLayout.setOnClickListener(new CheckBoxToggleListener(this));
        // showCloseButton was fixed by initArgument, so it must run before this.
        if (showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        backView.setVisibility(canShowBack() ? View.VISIBLE : View.GONE);
        updateMessageText();
    }

    @Override
    protected void initData() {
        
    }
    
    @Override
    protected void initView() {
        // Views are looked up by resource name, and each cast assumes the layout gives that widget
        // type.
        rootView = findViewById("root_view");
        inputLayout = (LinearLayout) findViewById("lg_rl_ll");
        closeButton = (ImageView) findViewById("lg_rl_close");
        clearNameButton = (ImageView) findViewById("lg_name_del_iv");
        clearCardButton = (ImageView) findViewById("lg_card_del_iv");
        nameEdit = (EditText) findViewById("lg_rl_name_et");
        cardEdit = (EditText) findViewById("lg_rl_card_et");
        cardErrorView = (TextView) findViewById("lg_card_error_tv");
        nameErrorView = (TextView) findViewById("lg_name_error_tv");
        messageView = (TextView) findViewById("real_name_msg_tv");
        nextView = (TextView) findViewById("lg_rl_next");
        loadingView = (ProgressBar) findViewById("lg_rl_loading");
        submitView = (FrameLayout) findViewById("lg_submit_fl");
        backView = (ImageView) findViewById("lg_real_name_back");
        privacyCheckBox = (CheckBox) findViewById("lg_privacy_checkbox");
        DensityUtil.expandTouchArea(privacyCheckBox, 36);
        privacyTextView = (TextView) findViewById("lg_real_name_privacy_container");
        privacyLayout = (LinearLayout) findViewById("lg_privacy_layout");
        // The span covers characters 0 to 6, which is the whole six-character agreement title, so
        // the full title is highlighted and clickable.
        privacyTextView.setText(SpanBuilder.create("认证服务协议").highlight(0, 6).setSpan(new PrivacyClickableSpan(this), 0, 6).build());
        // A fully transparent highlight color stops the tap flash on the span.
        privacyTextView.setHighlightColor(Color.parseColor("#00000000"));
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the span
        // cannot be clicked.
        privacyTextView.setMovementMethod(new LinkMovementMethod());
        // Runs last in initView, so bundleType set by initArgument is already known.
        reportShown();
        
    }
    
    /**
     * Online real name: tourists get one of two labels, depending on whether the type is 108, and
     * non-tourists get a third. Device (offline) mode only logs and reports no exposure event.
     */
    private void reportShown() {
        //曝光上报
        if (AccountInfo.isOnlineRealName()) {
            boolean isAuto = bundleType == TYPE_108;
            if (AccountInfo.isTourist()) {
                RealNameTracker.reportRealNameShown(isAuto ? "realname_window_login_zhudong" : "realname_window_login_beidong");
            } else {
                RealNameTracker.reportRealNameShown("realname_window_login_nontourist");
            }
        } else {
            LogUtil.log("RealName", "Device RealName Show");
        }
    }
    
    private void updateMessageText() {
        // Only type 109 replaces the message; other types keep the layout's text.
        if (bundleType == TYPE_109) {
            if (messageView != null) {
                messageView.setText(ResUtils.getString("lg_tt_ss_real_name_msg_for_pay"));
            }
        }
    }
    
    /**
     * Enabled only when both fields have text and neither flag blocks. For example, a valid
     * 18-character card with an empty name still leaves submit disabled. submitView and nextView
     * always switch together.
     */
    void updateSubmitState() {
        if (TextUtils.isEmpty(nameEdit.getText().toString()) || TextUtils.isEmpty(cardEdit.getText().toString()) ||
                nameEmpty || cardInvalid) {
            if (submitView != null) {
                submitView.setEnabled(false);
                nextView.setEnabled(false);
            }
        } else {
            if (submitView != null) {
                submitView.setEnabled(true);
                nextView.setEnabled(true);
            }
        }
    }
    
    void submit() {
        // The spinner replaces the next label until handleResult or handleSuccess restores it.
        loadingView.setVisibility(View.VISIBLE);
        nextView.setVisibility(View.GONE);
        hideKeyboard();
        String name = nameEdit.getText().toString();
        String card = cardEdit.getText().toString();
        // Account state picks the path. Online results come back through showRewardResult or
        // showRewardError, and offline ones through showResult or showError.
        if (AccountInfo.isOnlineRealName()) {
            //如果在线实名
            verifyOnline(card, name);
        } else {
            verifyOffline(card, name);
        }
    }
    
    /**
     * Returns whether the agreement box is ticked, and shows a toast prompt as a side effect when
     * it is not.
     */
    final boolean isPrivacyChecked() {
        if (!privacyCheckBox.isChecked()) {
            ToastUtils.getInstance().show("阅读并同意底部协议才可进行实名认证");
            return false;
        }
        return true;
    }
    
    @Override
    protected RealNamePresenterImpl initPresenter() {
        return new RealNamePresenterImpl();
    }

    protected void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    //实名认证，并展示奖励信息时的错误回调
    @Override
    public void showRewardError(int code, String msg) {
        // The reward error path shares handleResult with showError, so both report and display
        // failures the same way.
        handleResult(code, msg);
    }
    
    //在线实名
    private void verifyOnline(String card, String name) {
        mPresenter.verifyRealNameAndShowReward(card, name);
    }
    
    protected void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }
    
    @Override
    public void showError(int code, String msg) {
        handleResult(code, msg);
    }
    
    /**
     * Reports the failure, notifies the ResultListener first, then restores the next label and
     * shows the card error view. The text is chosen next: 40001 closes the dialog through
     * handleFailure, 41000 shows a daily-limit message, and other codes show the server message,
     * or getErrorMessage's text if that is empty. For example, code 4 with an empty message shows
     * the parameter-error text.
     */
    private void handleResult(int code, String msg) {
        RealNameTracker.reportVerifyResult(false, bundleType, code);
        RealNameTracker.reportRealNameFailed("" + code);
        if (resultListener != null) {
            resultListener.onError(code, msg);
        }
        loadingView.setVisibility(View.GONE);
        cardErrorView.setVisibility(View.VISIBLE);
        nextView.setVisibility(View.VISIBLE);
        if (code == 40001) {
            //code 40001时关闭
            handleFailure(code, true);
        } else if (code == 41000) {
            cardErrorView.setText("实名次数已达限制，请明日重试");
        } else {
            if (!TextUtils.isEmpty(msg)) {
                cardErrorView.setText(msg);
            } else {
                cardErrorView.setText(getErrorMessage(code));
            }
        }
    }

    //离线实名
    @Override
    public void showResult(boolean hasAge, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
        // The offline path also reports the device's adult status after the shared success
        // handling.
        handleSuccess(hasAge, isAdult, rewardInfo);
        RealNameReporter.reportDeviceAdult(isAdult);
    }

    //实名认证，并展示奖励信息时的成功回调
    @Override
    public void showRewardResult(boolean hasAge, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
        handleSuccess(hasAge, isAdult, rewardInfo);
    }
    
    /**
     * The order is ResultListener, tracking, UI restore, generic callback, manager, then close.
     * The adult or minor label is tracked only when hasAge is true, but isAdult is passed on
     * unchanged either way.
     */
    private void handleSuccess(boolean hasAge, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
        if (resultListener != null) {
            resultListener.onSuccess2(hasAge, isAdult);
        }
        RealNameTracker.reportVerifyResult(true, bundleType, 0);
        if (hasAge) {
            RealNameTracker.reportRealNameSucceeded(isAdult ? "adult" : "minor");
        }
        loadingView.setVisibility(View.GONE);
        nextView.setVisibility(View.VISIBLE);
        if (getCallback() != null) {
            getCallback().onSuccess(hasAge, isAdult, rewardInfo);
        }
        RealNameManagerImpl.getInstance().onAuthSuccess(hasAge, isAdult, rewardInfo);
        close();
    }
    
    private void verifyOffline(String card, String name) {
        mPresenter.verifyRealName(card, name);
    }
    
    //更新UI，显示错误信息
    final void showInputError(int tag, String msg) {
        // Does nothing until initView has found both views.
        if (cardEdit == null || cardErrorView == null) {
            return;
        }
        // STATE_NORMAL hides the error text, restores the normal background and clears
        // cardInvalid. STATE_ERROR shows msg only when it is non-empty, uses the error background
        // and sets cardInvalid. Other tags are ignored. Callers must call updateSubmitState
        // afterwards for the button to follow the flag.
        switch (tag) {
            case STATE_NORMAL:
                if (cardErrorView.getVisibility() == View.VISIBLE) {
                    cardErrorView.setVisibility(View.GONE);
                }
                cardEdit.setBackgroundResource(ResUtils.getDrawableId("lg_selector_real_name_input"));
                cardInvalid = false;
                break;
            case STATE_ERROR:
                if (!TextUtils.isEmpty(msg)) {
                    cardErrorView.setVisibility(View.VISIBLE);
                    cardErrorView.setText(msg);
                }
                cardEdit.setBackgroundResource(ResUtils.getDrawableId("lg_real_name_input_error"));
                cardInvalid = true;
                break;
        }
    }
    
    //检查实名身份证号
    public static boolean isValidIdCard(String idCard) {
        // Accepts exactly 15 digits, or 17 digits followed by a digit or X. The input is
        // upper-cased first, so a trailing lowercase x also passes. Only the format is checked: 17
        // digits plus x passes, and 14 digits fails.
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        try {
            String regEx = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(idCard.toUpperCase());
            // 使用字符串的matches方法也可以直接实现校验
            return matcher.matches();
        } catch (PatternSyntaxException e) {
            return true;
        }
    }
    
    /**
     * Maps known server and local codes to display text; any unlisted code keeps the generic
     * server error message.
     */
    private static String getErrorMessage(int error) {
        String msg = "服务器出错,请稍后重试";
        switch (error) {
            case 4:
                msg = "参数错误";
                break;
            case 10002:
                msg = "自动登录token不合法";
                break;
            case -1004:
                msg = "取消实名认证";
                break;
            case 40003:
                msg = "实名认证失败";
                break;
            case 40002:
                msg = "身份证号不合法";
                break;
            case 40000:
                msg = "不能对游客账号进行实名";
                break;
            case 41000:
                msg = "当天实名认证次数达到限制";
                break;
            case 40001:
                msg = "该账号已经完成实名认证";
                break;
        }
        return msg;
    }
    
    /**
     * Always fires the unnamed-status page event. With needClose, it sends the code and its mapped
     * text to RealNameManagerImpl and the callback, then closes. Otherwise it only navigates back
     * and no callback runs.
     */
    void handleFailure(int code, boolean needClose) {
        //上报 未实名通知
        Map<String, String> map = new HashMap<>();
        map.put("realname_status", "unnamed");
        PageStater.onEvent("ohayoo_sdk_realname", map);
        if (needClose) {
            RealNameManagerImpl.getInstance().onAuthError(code, getErrorMessage(code));
            if (getCallback() != null) {
                getCallback().onFail(code, getErrorMessage(code));
            }
            close();
        } else {
            back();
        }
    }
    
    
    /**
     * Optional hook set by subclasses through setResultListener. onSuccess2 runs first in
     * handleSuccess, and onError runs before any UI change in handleResult.
     */
    protected interface ResultListener {
        void onSuccess2(boolean hasAge, boolean isAdult);
        
        void onError(int code, String message);
    }
    
    @Override
    protected void loadData() {
    }

}
