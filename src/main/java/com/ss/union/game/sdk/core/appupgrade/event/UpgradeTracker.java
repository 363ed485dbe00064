/*
 * Reports upgrade dialog events under the app_upgrade page through PageStater.V1, one method for
 * each event.
 */
package com.ss.union.game.sdk.core.appupgrade.event;

import com.ss.union.game.sdk.core.base.event.PageStater;

public class UpgradeTracker {
    private static final String APP_UPGRADE = "app_upgrade";

    public static void trackShow(boolean isForce) {
        // The forced flag is sent as the string "1" or "0".
        PageStater.V1.onEvent(APP_UPGRADE, "upgrade_show", isForce ? "1" : "0");
    }

    public static void trackCancel() {
        PageStater.V1.onEvent(APP_UPGRADE, "click_cancel");
    }

    public static void trackUpdate() {
        PageStater.V1.onEvent(APP_UPGRADE, "click_update");
    }

    public static void trackForceUpdate() {
        PageStater.V1.onEvent(APP_UPGRADE, "click_force_update");
    }
}
