/*
 * Keeps one uid as a long in the app's private shared preferences, opened through AppContext on
 * each call; saveUid writes it or, for null, clears it, and syncUid reads it and calls the
 * callback on the calling thread.
 */
package com.ss.union.game.sdk.core.base.uid;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.union.game.sdk.common.util.AppContext;

/**
 * Keeps the logged-in user's uid across launches.
 */
public class LGUidDataUtil {
    private static final String PREF_NAME = "lg_uid_data";
    private static final String KEY_UID = "uid";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUid(Long uid) {
        if (uid == null) {
            clearUid();
        } else {
            prefs().edit().putLong(KEY_UID, uid).apply();
        }
    }

    public static void clearUid() {
        prefs().edit().remove(KEY_UID).apply();
    }

    /**
     * Hands the stored uid, or null when none is stored, to the callback.
     */
    public static void syncUid(IUidCallback callback) {
        SharedPreferences prefs = prefs();
        // contains is checked first because getLong cannot signal a missing key, so the 0L default
        // is never what gets reported.
        Long uid = prefs.contains(KEY_UID) ? prefs.getLong(KEY_UID, 0L) : null;
        if (callback != null) {
            callback.onResponse(uid);
        }
    }
}
