/*
 * Random UUID string created once, when the class loads, and returned unchanged afterwards.
 */
package com.ss.union.game.sdk.common.util;

import java.util.UUID;

public class AppRuntime {
    private static final String LAUNCH_ID = UUID.randomUUID().toString();

    /** One id per process start. */
    public static String getLaunchId() {
        return LAUNCH_ID;
    }
}
