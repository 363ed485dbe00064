/*
 * Entry point for opening the announcement window, with a callback passed along to it.
 */
package com.ss.union.game.sdk.core.announcement.in;

import com.ss.union.game.sdk.core.announcement.callback.LGAnnouncementWindowCallback;

public interface LGAnnouncementService {
    void openAnnouncementWindow(LGAnnouncementWindowCallback callback);
}
