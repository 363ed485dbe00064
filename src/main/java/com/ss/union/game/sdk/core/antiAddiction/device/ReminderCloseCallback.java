/*
 * When the link-tips reminder closes, marks reminderShown so the real-name window is not offered
 * automatically, then resumes checkAntiAddiction.
 */
package com.ss.union.game.sdk.core.antiaddiction.device;

import com.ss.union.game.sdk.core.realName.callback.LGRealNameReminderCallback;

class ReminderCloseCallback implements LGRealNameReminderCallback {

    final DeviceRealNameCallback owner;

    ReminderCloseCallback(DeviceRealNameCallback owner) {
        this.owner = owner;
    }

    @Override
    public void close() {
        owner.owner.reminderShown = true;
        owner.owner.checkAntiAddiction();
    }

}
