/*
 * Notified when the personal privacy settings window shows and when it closes.
 */
package com.ss.union.game.sdk.core.personalProtection;

public interface LGPersonalWindowCallback {
    void onShow();

    void onClose();
}
