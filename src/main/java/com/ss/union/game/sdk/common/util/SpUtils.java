/*
 * Wraps a named SharedPreferences file with typed getters and setters, many of them aliases.
 * getInstance returns null while AppContext has no context, so callers must check before use; each
 * instance keeps the preferences object it was built with. Writes go through apply, which updates
 * memory at once and saves to disk in the background; only clear(true) commits synchronously.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences by file name; null while there is no {@link AppContext}.
 */
public class SpUtils {
    /**
     * File used by getInstance and getDefault when no name is given.
     */
    private static final String DEFAULT_NAME = "lg_sdk_sp";

    private final SharedPreferences sp;

    private SpUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SpUtils getInstance(String name, int mode) {
        Context context = AppContext.getContext();
        // A new wrapper is built on each call, but it wraps the preferences object the context
        // returns for that name.
        return context == null ? null : new SpUtils(context.getSharedPreferences(name, mode));
    }

    public static SpUtils getInstance(String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static SpUtils getDefault() {
        return getInstance();
    }

    public static SpUtils get(String name) {
        return getInstance(name);
    }

    public static SpUtils getSp(String name) {
        return getInstance(name);
    }

    public static SpUtils getSp(String name, int mode) {
        return getInstance(name, mode);
    }

    public static SpUtils getPrefs(String name) {
        return getInstance(name);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning def.
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public long getLong(String key) {
        // The -1 default lets callers tell a missing key from a stored 0.
        return getLong(key, -1L);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    /** Returns a copy, so the caller may change it and store it back. */
    public Set<String> getStringSet(String key, Set<String> def) {
        Set<String> set = sp.getStringSet(key, def);
        return set == null ? null : new HashSet<>(set);
    }

    public void putString(String key, String value) {
        // apply returns before the value reaches disk; a read right after still sees it, as the
        // in-memory copy is updated first.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putStringSet(String key, Set<String> value) {
        // Stores the set as given, so the caller should not change it afterwards; getStringSet
        // hands back copies for that reason.
        sp.edit().putStringSet(key, value).apply();
    }

    /**
     * The overloads are chosen by the static type of value, so put(key, 5) stores an int and
     * put(key, 5L) a long, and they must be read back with the matching getter.
     */
    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void clear() {
        // Clears with apply, so the file is emptied in the background.
        clear(false);
    }

    /** With commit true the file is written before this returns. */
    public void clear(boolean commit) {
        SharedPreferences.Editor editor = sp.edit().clear();
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
