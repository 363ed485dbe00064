/*
 * Supplies the error-description JSON used by behaviour checks: a copy saved in shared preferences
 * from a server response wins, and otherwise the bundled asset is parsed. Each read may also start
 * at most one remote fetch per calendar day. The callback class stores that fetch's result, so it
 * is only seen by a later read.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import android.text.TextUtils;

import app.net.callback.HttpClient;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.AssetUtils;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviourCheckConfig {
    private static final String PREFS_NAME = "SP_NAME_BEHAVIOUR_CHECK";
    private static final String REGULAR_KEY = "SP_KEY_BEHAVIOUR_CHECK_REGULAR";
    private static final String LAST_FETCH_KEY = "SP_KEY_LAST_FETCH_TIME";
    private static final String REGULAR_URL = "https://api.sdk.example/client/tools/behavior/detectionRegular";

    /**
     * Called from the network callback; the stored text is parsed on the next getConfig call, not
     * here.
     */
    static void saveRegularConfig(String json) {

        SpUtils.getInstance(PREFS_NAME).putString(REGULAR_KEY, json);
    }

    private static JSONObject loadLocalConfig() {
        try {
            String json = AssetUtils.readAsString(AppContext.getContext(), "LGBDError.json");
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void fetchRegularIfDue() {
        long last = SpUtils.getInstance(PREFS_NAME).getLong(LAST_FETCH_KEY);
        long now = System.currentTimeMillis();
        if (TimeFormatter.isSameDay(last, now)) {
            return;
        }
        // The fetch time is stored before the request is sent, so a failed or slow request is not
        // retried until a different day.
        SpUtils.getInstance(PREFS_NAME).putLong(LAST_FETCH_KEY, now);
        HttpClient.newGetRequest(REGULAR_URL)
                .setJsonListener(new BehaviourConfigCallback());
    }

    /**
     * Returns the config as it stands now; the fetch started inside this call cannot change this
     * call's result. Null comes back only when the saved copy is absent or unparsable and the
     * asset also fails to load.
     */
    public static JSONObject getConfig() {
        JSONObject config = loadCachedConfig();
        if (config == null) {
            config = loadLocalConfig();
        }
        fetchRegularIfDue();
        return config;
    }

    private static JSONObject loadCachedConfig() {
        String json = SpUtils.getInstance(PREFS_NAME).getString(REGULAR_KEY);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
