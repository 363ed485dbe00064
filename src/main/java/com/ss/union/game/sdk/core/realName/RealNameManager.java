/*
 * Static helpers that choose which real-name fragment to show and open it in a dialog, plus a
 * passthrough for the device check request. createRealNameFragment reads the game option prefs.
 * When an identify award is enabled, it builds an award fragment whose style, image and name
 * depend on whether a banner is configured. Otherwise it builds a normal fragment whose style
 * depends on the configured identify style. showRealNameWindow wraps the chosen fragment in a
 * FragmentDialog and shows it.
 */
package com.ss.union.game.sdk.core.realName;

import android.text.TextUtils;

import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.realName.callback.CheckDeviceRealNameCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.net.RealNameApi;
import com.ss.union.game.sdk.core.realName.fragment.AwardRealNameFragment;
import com.ss.union.game.sdk.core.realName.fragment.NormalRealNameFragment;
import com.ss.union.game.sdk.core.realName.fragment.RealNameFragment;

/**
 * 实名认证弹窗展示的辅助类
 */
public class RealNameManager {
    /**
     * 获取当前设备的实名信息
     * @param callback  设备实名后的回调，包括是否成年的信息
     */
    public static void checkDeviceRealName(CheckDeviceRealNameCallback callback) {
        RealNameApi.checkDevice(callback);
    }

    /**
     * edx is passed unchanged to the fragment factory. showRealNameWindow and
     * RealNameFragmentHandler both pass true.
     */
    public static RealNameFragment createRealNameFragment(int windowCloseType, boolean edx, LGRealNameCallback callback) {
        RealNameFragment realNameFragment;
        if (GameOptionApplier.OptionPrefs.IdentifyAwardConfig.isAwardEnabled()) {
            String awardName = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardName();
            String awardIcon = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardIcon();
            String awardBanner = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardBanner();
            String awardNameForBanner = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardNameForBanner();
            String customInfo = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardCustomInfo();

            // The banner check picks style, image and name together: style 2 uses the banner and
            // the banner award name, and style 1 uses the icon and the plain award name. Example:
            // an empty banner with an icon set gives style 1, awardIcon and awardName.
            int style = 1;
            if (!TextUtils.isEmpty(awardBanner)) {
                style = 2;
            }

            String awardImg = TextUtils.isEmpty(awardBanner) ? awardIcon : awardBanner;
            String awardNameToShow = TextUtils.isEmpty(awardBanner) ? awardName : awardNameForBanner;
            realNameFragment = AwardRealNameFragment.newInstance(windowCloseType, edx, style, awardNameToShow, awardImg, customInfo, callback);
        } else {
            String identifyStyle = GameOptionApplier.OptionPrefs.AntiAddictionConfig.IdentifyStyleConfig
                    .getIdentifyStyle();
            int style = 1;
            // Only the exact value "default1" keeps style 1. Any other value, including null or
            // empty, gives style 2.
            if (!TextUtils.equals("default1", identifyStyle)) {
                style = 2;
            }

            realNameFragment = NormalRealNameFragment.newInstance(windowCloseType, edx, style, callback);
        }

        return realNameFragment;
    }

    /**
     * 显示实名弹窗
     */
    public static void showRealNameWindow(int windowCloseType, LGRealNameCallback callback) {
        FragmentDialog dialog = new FragmentDialog(createRealNameFragment(windowCloseType, true, callback));
        dialog.show();
    }
}
