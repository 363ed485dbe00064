/*
 * Pushes age-related identity data to the analytics layer. Each method sends the same values to
 * both AppLogManager and the shared event JSON headers, so logs and event headers stay in step.
 * reportUserLogin sends the user's open id, login type and adult flag. reportDeviceAdult sends
 * only a device-level adult flag.
 */
package com.ss.union.game.sdk.core.realName.report;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;

public class RealNameReporter {
    public static void reportUserLogin(User user) {
        AppLogManager.getInstance().setUserInfo(user.open_id, user.login_type, user.is_adult, AppIdManager.lgAppID());
        EventJSONHeaders.getInstance().updateUserInfo(user.open_id, user.login_type, user.is_adult);
    }

    public static void reportDeviceAdult(boolean isAdult) {
        AppLogManager.getInstance().setDeviceInfo(isAdult, AppIdManager.lgAppID());
        EventJSONHeaders.getInstance().updateDeviceAdultInfo(isAdult);
    }
}
