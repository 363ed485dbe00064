/*
 * Single close hook for the real-name reminder.
 */
package com.ss.union.game.sdk.core.realName.callback;

public interface LGRealNameReminderCallback {
    void close();
}
