/*
 * A lazily created singleton that opens the announcement window. It logs the request, reads the
 * stored announcement URL and shows the fragment for it, or stops with an error log when no URL is
 * stored.
 */
package com.ss.union.game.sdk.core.announcement.impl;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.announcement.callback.LGAnnouncementWindowCallback;
import com.ss.union.game.sdk.core.announcement.fragment.AnnouncementFragment;
import com.ss.union.game.sdk.core.announcement.in.LGAnnouncementService;
import com.ss.union.game.sdk.core.board.AnnouncementStats;
import com.ss.union.game.sdk.core.log.Logger;
import com.ss.union.game.sdk.core.option.GameOptionApplier.OptionPrefs;

public class AnnouncementManager implements LGAnnouncementService {

    private static volatile AnnouncementManager instance;

    private AnnouncementManager() {
    }

    public static AnnouncementManager getInstance() {
        // Double-checked locking: the volatile field ensures other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (AnnouncementManager.class) {
                if (instance == null) {
                    instance = new AnnouncementManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void openAnnouncementWindow(LGAnnouncementWindowCallback callback) {
        AnnouncementStats.logRequest();
        String announcementUrl = OptionPrefs.AnnouncementConfig.getAnnouncementUrl();
        // The request is already counted before this check, so a missing URL still counts as a
        // request but opens nothing and never calls the callback.
        if (TextUtils.isEmpty(announcementUrl)) {
            Logger.error("announcementUrl == null");
            return;
        }
        AnnouncementFragment.show(announcementUrl, callback);
    }
}
