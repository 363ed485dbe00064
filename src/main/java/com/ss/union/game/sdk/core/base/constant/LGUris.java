/*
 * Picks the API host the SDK talks to and builds request URLs from it. The host comes from the env
 * field when it is set, otherwise from the app's debug flag. getServerEnv, isReleaseEnv and path
 * all derive their results from that choice, so changing how the host is picked changes all three.
 */
package com.ss.union.game.sdk.core.base.constant;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * Desc: 域名URL集合
 */
public final class LGUris {
    private static DomainEnv env;
    private static final String ONLINE_HOST = "api.example";
    public static final String API_HOST_PREVIEW_OHAYOO = "preview-api.example";
    private static final String BOE_HOST = "boe-api.example";
    private static final String HTTPS_SCHEME = "https://";
    private static final String HTTP_SCHEME = "http://";


    private static final String SANDBOX_HOST = "sandbox-api.example";

    /**
     * With env unset, a debug build gets the sandbox host and any other build the online host; an
     * env of ONLINE falls through to the default branch.
     */
    public static String getCurrentDomain() {
        if (env == null) {
            // 未指定环境时，debug 用沙盒，否则用线上
            return ConfigManager.AppConfig.isDebug() ? SANDBOX_HOST : ONLINE_HOST;
        }
        switch (env) {
            case SEND_BOX:
                return SANDBOX_HOST;
            case BOE:
                return BOE_HOST;
            case PREVIEW_ONLINE:
                return API_HOST_PREVIEW_OHAYOO;
            default:
                return ONLINE_HOST;
        }
    }

    public static String getServerEnv() {
        String domain = getCurrentDomain();
        if (TextUtils.isEmpty(domain)) {
            return "unknown";
        }
        if (BOE_HOST.equals(domain)) {
            return "BOE";
        } else if (SANDBOX_HOST.equals(domain)) {
            return "SANDBOX";
        } else if (API_HOST_PREVIEW_OHAYOO.equals(domain)) {
            return "PREVIEW";
        } else if (ONLINE_HOST.equals(domain)) {
            return "RELEASE";
        }
        return domain;
    }

    /**
     * Checks the raw state rather than the chosen host, so an env set to ONLINE gives false even
     * though path() then uses the online host.
     */
    public static boolean isReleaseEnv() {
        return env == null && !ConfigManager.AppConfig.isDebug();
    }

    public static String path(String uriPath) {
        return HTTPS_SCHEME + getCurrentDomain() + uriPath;
    }

    public static String onlineHost() {
        return HTTPS_SCHEME + ONLINE_HOST;
    }

    enum DomainEnv {
        ONLINE, PREVIEW_ONLINE, BOE, SEND_BOX
    }
}
