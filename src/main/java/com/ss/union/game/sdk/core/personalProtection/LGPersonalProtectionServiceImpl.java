/*
 * Opens the personal privacy settings page as a lazily created singleton service. It reads the
 * page URL from OptionPrefs.PrivacyConfig and stops early when it is empty. Otherwise it calls the
 * callback's onShow and passes the URL and callback to PersonalProtectionFragment, which calls
 * onClose when the window closes.
 */
package com.ss.union.game.sdk.core.personalProtection;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.announcement.impl.AnnouncementManager;
import com.ss.union.game.sdk.core.log.Logger;
import com.ss.union.game.sdk.core.option.GameOptionApplier.OptionPrefs;

import com.ss.union.game.sdk.common.util.ToastUtils;

public class LGPersonalProtectionServiceImpl
        implements LGPersonalProtectionService {

    private static volatile LGPersonalProtectionServiceImpl instance;

    private LGPersonalProtectionServiceImpl() {
    }

    /**
     * Uses double-checked locking. The volatile field makes the fully built instance visible to
     * threads that skip the synchronized block.
     */
    public static LGPersonalProtectionServiceImpl getInstance() {
        if (instance == null) {
            synchronized (AnnouncementManager.class) {
                if (instance == null) {
                    instance = new LGPersonalProtectionServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void openPersonalPrivacySettingWindow(
            LGPersonalWindowCallback callback) {
        String personalProtectionUrl = OptionPrefs.PrivacyConfig.getPersonalProtectionUrl();
        // A null or empty URL only logs and shows a toast. The callback is never touched, so
        // neither onShow nor onClose fires.
        if (TextUtils.isEmpty(personalProtectionUrl)) {
            Logger.error("personalProtectionUrl == null");
            ToastUtils.getInstance().show("personalProtectionUrl == null");
            return;
        }
        if (callback != null) {
            callback.onShow();
        }
        PersonalProtectionFragment.show(personalProtectionUrl, callback);
    }
}
