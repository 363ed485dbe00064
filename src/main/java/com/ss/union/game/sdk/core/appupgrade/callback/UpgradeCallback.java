/*
 * Two no-argument callbacks from the upgrade flow: onClose and onCancel.
 */
package com.ss.union.game.sdk.core.appupgrade.callback;

public interface UpgradeCallback {
    void onClose();

    void onCancel();
}
