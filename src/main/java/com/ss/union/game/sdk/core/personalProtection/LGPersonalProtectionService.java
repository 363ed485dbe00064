/*
 * Opens the personal privacy settings window, with a show-and-close callback.
 */
package com.ss.union.game.sdk.core.personalProtection;

public interface LGPersonalProtectionService {
    void openPersonalPrivacySettingWindow(LGPersonalWindowCallback callback);
}
