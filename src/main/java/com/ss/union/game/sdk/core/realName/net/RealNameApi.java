/*
 * Builds and sends the three real-name POST requests and provides a helper that their listeners
 * use. validateIdentity authenticates with the logged-in user's id and token. verifyDevice instead
 * sends a timestamp in seconds and a signed token built from the identity fields, app id, device
 * id and salt. checkDevice adds no parameters of its own. Each request gets its own listener from
 * this package, and buildAwardInfo lets the two verify listeners attach the current award config
 * to success results.
 */
package com.ss.union.game.sdk.core.realName.net;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.realName.callback.CheckDeviceRealNameCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import app.net.callback.HttpClient;
import com.ss.union.game.sdk.common.util.SignUtils;
import com.ss.union.game.sdk.common.util.CommonUtils;

public class RealNameApi {
    /**
     * user_id and token come from AccountInfo at call time, so this request is meant to run after
     * a login.
     */
    public static void validateIdentity(String identifyCode, String identifyName, LGRealNameCallback callback) {
        HttpClient.newPostRequest(CoreUrls.RealName.URL_IDENTIFY_VALIDATE)
                .putParam("app_id", AppIdManager.lgAppID())
                .putParam("identify_code", identifyCode)
                .putParam("identify_name", identifyName)
                .putParam("user_id", AccountInfo.getUserId())
                .putParam("token", AccountInfo.getToken())
                .setJsonObjectListener(new IdentifyValidateNetCallback(callback));
    }

    public static void checkDevice(CheckDeviceRealNameCallback callback) {
        HttpClient.newPostRequest(CoreUrls.RealName.URL_CHECK_DEVICE_REAL_NAME)
                .setJsonObjectListener(new CheckDeviceNetCallback(callback));
    }

    public static void verifyDevice(String identifyCode, String identifyName, LGRealNameCallback callback) {
        // Seconds since the epoch, computed once so the same value goes into the timestamp
        // parameter and into signToken. Example: 1700000000123 ms becomes 1700000000.
        long timestamp = System.currentTimeMillis() / 1000L;
        HttpClient.newPostRequest(CoreUrls.RealName.URL_DEVICE_REAL_NAME)
                .putParam("app_id", AppIdManager.lgAppID())
                .putParam("identify_code", identifyCode)
                .putParam("identify_name", identifyName)
                .putParam("timestamp", "" + timestamp)
                .putParam("token", signToken(identifyCode, identifyName, timestamp))
                .setJsonObjectListener(new DeviceRealNameNetCallback(callback));
    }

    /**
     * Returns null when the award is disabled, so listeners then pass a null reward info.
     * Otherwise every field is a fresh read of the option prefs at call time.
     */
    static LGRealNameRewardInfo buildAwardInfo() {
        LGRealNameRewardInfo awardInfo = null;
        if (GameOptionApplier.OptionPrefs.IdentifyAwardConfig.isAwardEnabled()) {
            awardInfo = new LGRealNameRewardInfo();

            awardInfo.awardEnable = true;
            awardInfo.awardName = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardName();
            awardInfo.awardIcon = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardIcon();
            awardInfo.awardBanner = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardBanner();
            awardInfo.awardNameForBanner = GameOptionApplier.OptionPrefs.IdentifyAwardConfig
                    .getAwardNameForBanner();
            awardInfo.awardCustomInfo = GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardCustomInfo();
        }
        return awardInfo;
    }

    /**
     * Joins, with no separators, a fixed prefix, the name, the code, the app id, the device id,
     * the salt, the timestamp and the same prefix again, then passes the string to SignUtils.sign.
     * This order differs from the request parameter order, and changing it changes the signature.
     */
    private static String signToken(String identifyCode, String identifyName, long timestamp) {
        StringBuilder sb = new StringBuilder();
        sb.append("light_game_sdk");
        // identify_name
        sb.append(identifyName);
        // identify_code
        sb.append(identifyCode);
        // app_id
        sb.append(AppIdManager.lgAppID());
        // did
        sb.append(AppLogManager.getInstance().getDid());
        // salt
        sb.append(CommonUtils.getRequestSalt());
        sb.append(timestamp);
        sb.append("light_game_sdk");

        return SignUtils.sign(sb.toString());
    }
}
