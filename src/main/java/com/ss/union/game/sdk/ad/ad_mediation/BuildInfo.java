/*
 * Build constants for this module: build type, package name, and version name and code, with debug
 * off. As static final constants, they are inlined into callers at compile time.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final String EMPTY_STRING = "";
    public static final String PACKAGE_NAME = "com.ss.union.game.sdk.ad.ad_mediation";
    public static final String VERSION_NAME = "2.4.4.2";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 2442;
}
