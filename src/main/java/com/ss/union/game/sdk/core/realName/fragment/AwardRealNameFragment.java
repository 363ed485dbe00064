/*
 * Shows a real-name verification screen that also displays a reward, in one of two looks chosen by
 * the style argument. newInstance packs the settings into the arguments, and onCreateView picks a
 * StyleLayout from key_style. That style supplies the portrait and landscape layout names and,
 * from initData, fills in the reward name and image and reports which reward display was shown.
 * When the orientation changes, the typed name, ID number and checkbox state are saved, the
 * container is refilled with the other orientation's layout and init() is run again, and
 * restoreInputs in initData writes the saved values back. A keyboard observer is kept in
 * windowController and released when the view is destroyed.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.KeyboardObserver;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.glide.Glide;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

public class AwardRealNameFragment extends RealNameFragment {
    private static final String KEY_AWARD_NAME = "key_award_name";
    private static final String KEY_AWARD_IMG_URL = "key_award_img_url";
    private static final String KEY_AWARD_CUSTOM_INFO = "key_award_custom_info";
    /**
     * Values of key_style: 2 selects BannerStyle, and createStyle treats every other value, 1
     * included, as PlainStyle.
     */
    public static final int STYLE_PLAIN = 1;
    public static final int STYLE_BANNER = 2;
    /**
     * Set by createStyle in onCreateView and null until then, so every path that inflates or fills
     * the view depends on that step having run first.
     */
    private StyleLayout style;
    private TextView rewardNameView;
    ImageView rewardImageView;
    private String awardName;
    String awardImageUrl;
    private String awardCustomInfo;
    /**
     * Copies of the form taken by saveInputs just before a layout swap; they stay null and false
     * until the first swap.
     */
    private String savedNameText;
    private String savedIdText;
    private boolean savedAgreedChecked;
    private KeyboardObserver.Controller windowController;
    /**
     * Falls back to STYLE_BANNER when there are no arguments or key_style is absent.
     */
    private int styleId = STYLE_BANNER;

    @Override
    protected String getLayoutId() {
        return "";
    }

    @Override
    protected View getContentView() {
        // The orientation decides which of the current style's two layouts is inflated.
        return isLandscape() ? landscapeView() : portraitView();
    }

    @Override
    protected boolean initArgument(Bundle arguments) {
        // Missing or null entries come back as the given default, so with arguments present the
        // award strings are never null; without arguments they stay null. Either way,
        // TextUtils.isEmpty in applyViewState skips them.
        if (arguments != null) {
            awardName = arguments.getString(KEY_AWARD_NAME, "");
            awardImageUrl = arguments.getString(KEY_AWARD_IMG_URL, "");
            awardCustomInfo = arguments.getString(KEY_AWARD_CUSTOM_INFO, "");
        }
        return super.initArgument(arguments);
    }


    @Override
    protected void initData() {
        super.initData();
        // The reward is filled in before restoreInputs. On first display restoreInputs writes null
        // texts and false, which leaves both fields empty and the agreement box unchecked.
        style.applyViewState();
        restoreInputs();
    }

    @Override
    protected void initListener() {
        super.initListener();
        setBackClickListener(new AwardRealNameClickListener(this));
        setResultListener(new AwardRealNameCallback(this));
        // If initListener runs again, the old observer is released first so that only one stays
        // registered with the window.
        if (windowController != null) {
            windowController.release();
        }
        windowController = KeyboardObserver.observe(getContext(), getWindow(), new AwardScrollListener(this));
    }

    @Override
    protected void initView() {
        super.initView();
        rewardNameView = (TextView) findViewById("lg_reward_real_name_reward_name");
        rewardImageView = (ImageView) findViewById("lg_reward_real_name_img");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Read before super.onCreateView because style must exist before any layout is inflated or
        // initData runs. Example: key_style 1 gives PlainStyle, while an absent key or 2 gives
        // BannerStyle.
        if (args != null) {
            styleId = args.getInt("key_style", STYLE_BANNER);
        }
        createStyle(styleId);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (windowController != null) {
            windowController.release();
        }
    }


    @Override
    protected void screenChange2Landscape() {
        super.screenChange2Landscape();
        // Inputs are read from the old fields before removeAllViews discards them; init() then
        // works on the newly added landscape layout.
        saveInputs();
        containerView.removeAllViews();
        containerView.addView(landscapeView());
        init();
    }

    @Override
    protected void screenChange2Portrait() {
        super.screenChange2Portrait();
        saveInputs();
        containerView.removeAllViews();
        containerView.addView(portraitView());
        init();
    }

    /**
     * key_style is read in onCreateView and the three award strings in initArgument; the callback
     * is attached directly rather than through the bundle.
     */
    public static RealNameFragment newInstance(int bundleType, boolean showCloseBtn, int style, String awardName, String awardIconUrl, String customInfo, LGRealNameCallback callback) {
        Bundle bundle = new Bundle();
        AwardRealNameFragment fragment = new AwardRealNameFragment();
        bundle.putInt("key_bundle_type", bundleType);
        bundle.putBoolean("key_show_close_btn", showCloseBtn);
        bundle.putInt("key_style", style);
        bundle.putString(KEY_AWARD_NAME, awardName);
        bundle.putString(KEY_AWARD_IMG_URL, awardIconUrl);
        bundle.putString(KEY_AWARD_CUSTOM_INFO, customInfo);
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }

    private View portraitView() {
        return LayoutInflater.from(getContext()).inflate(ResUtils.getLayoutId(style.portraitLayoutId()), null);
    }


    private void saveInputs() {
        savedNameText = nameEdit.getText().toString();
        savedIdText = cardEdit.getText().toString();
        savedAgreedChecked = privacyCheckBox.isChecked();
    }

    private void restoreInputs() {
        nameEdit.setText(savedNameText);
        cardEdit.setText(savedIdText);
        privacyCheckBox.setChecked(savedAgreedChecked);
    }

    private void createStyle(int style) {
        // Only STYLE_BANNER yields BannerStyle; any other int, even 0 or an undefined value, falls
        // back to PlainStyle.
        this.style = (style == STYLE_BANNER) ? new BannerStyle() : new PlainStyle();
    }


    private View landscapeView() {
        return LayoutInflater.from(getContext()).inflate(ResUtils.getLayoutId(style.landscapeLayoutId()), null);
    }

    /**
     * Strategy for the two reward looks. Layout names are resolved through ResUtils.getLayoutId at
     * inflation time, and applyViewState runs from initData after the views are bound.
     */
    private interface StyleLayout {

        String landscapeLayoutId();

        String portraitLayoutId();

        void applyViewState();
    }


    class BannerStyle implements StyleLayout {
        /**
         * The enclosing fragment, reachable from this style object, which is what
         * AwardBannerRunnable receives.
         */
        final AwardRealNameFragment fragment = AwardRealNameFragment.this;

        private BannerStyle() {}

        private void showRewardBanner() {
            // Exactly one show event is sent per call. Dialog login takes precedence over silent
            // login, and a login that is neither counts as no-account.
            if (ConfigManager.LoginConfig.isDialogLogin()) {
                RealNameTracker.reportRewardLoginBannerShown();
                return;
            }
            if (ConfigManager.LoginConfig.isSilentLogin()) {
                RealNameTracker.reportRewardAutoTouristBannerShown();
            } else {
                RealNameTracker.reportRewardNoAccountBannerShown();
            }
        }

        @Override
        public String portraitLayoutId() {
            return "lg_fragment_portrait_real_name_authentication_banner";
        }

        @Override
        public String landscapeLayoutId() {
            return "lg_fragment_landscape_real_name_authentication_banner";
        }

        @Override
        public void applyViewState() {
            // A null or empty name keeps whatever text the layout already holds.
            if (!TextUtils.isEmpty(awardName)) {
                rewardNameView.setText(awardName);
            }
            if (!TextUtils.isEmpty(awardImageUrl)) {
                // The banner image is handled later, by a task posted to the image view's message
                // queue, instead of being loaded on the spot as PlainStyle does.
                rewardImageView.post(new AwardBannerRunnable(this));
            }
            showRewardBanner();
        }
    }

    private class PlainStyle implements StyleLayout {
        private void showRewardIcon() {
            if (ConfigManager.LoginConfig.isDialogLogin()) {
                RealNameTracker.reportRewardLoginIconShown();
                return;
            }
            if (ConfigManager.LoginConfig.isSilentLogin()) {
                RealNameTracker.reportRewardAutoTouristIconShown();
            } else {
                RealNameTracker.reportRewardNoAccountIconShown();
            }
        }

        @Override
        public String portraitLayoutId() {
            return "lg_fragment_portrait_real_name_authentication";
        }

        @Override
        public String landscapeLayoutId() {
            return "lg_fragment_landscape_real_name_authentication";
        }

        @Override
        public void applyViewState() {
            if (!TextUtils.isEmpty(awardName)) {
                rewardNameView.setText(awardName);
            }
            if (!TextUtils.isEmpty(awardImageUrl)) {
                // Loaded straight away into rewardImageView using the fragment's context.
                Glide.with(getContext()).load(awardImageUrl).into(rewardImageView);
            }
            showRewardIcon();
        }
    }
}
