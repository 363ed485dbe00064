/*
 * Single no-argument callback handed to the announcement window when it opens.
 */
package com.ss.union.game.sdk.core.announcement.callback;

public interface LGAnnouncementWindowCallback {
    void onClose();
}
