/*
 * Pairs a user with a logged-in flag and converts both to and from a JSON object with the keys
 * user and logged_in.
 */
package com.ss.union.game.sdk.core.base.account.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user with its login state, as kept on the SD card for the visitor account.
 */
public class UserSession {
    private static final String KEY_USER = "user";
    private static final String KEY_LOGGED_IN = "logged_in";

    public final User user;
    public final boolean loggedIn;

    public UserSession(User user, boolean loggedIn) {
        this.user = user;
        this.loggedIn = loggedIn;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put(KEY_USER, user.toJson()).put(KEY_LOGGED_IN, loggedIn);
    }

    public static UserSession fromJson(JSONObject json) {
        JSONObject user = json.optJSONObject(KEY_USER);
        // A missing user object gives a null user and a missing flag reads as false, so absent
        // keys do not make parsing fail.
        return new UserSession(user != null ? User.parseUser(user) : null, json.optBoolean(KEY_LOGGED_IN));
    }
}
