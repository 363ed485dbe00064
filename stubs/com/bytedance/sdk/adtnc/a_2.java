// Stand-in for the TNC SDK (com.bytedance.sdk.adtnc): its URL filter points a host at the base URL in the system property "tnc.host.<host>" (e.g. -Dtnc.host.api.example=http://127.0.0.1:8080); other URLs pass unchanged. The platform HTTP library stand-in applies the same host setting to every request.
package com.bytedance.sdk.adtnc;

import android.util.Log;

import java.net.URI;

public class a_2 {
    public static final String HOST_PROPERTY_PREFIX = "tnc.host.";
    private static final a_2 INSTANCE = new a_2();
    private com.bytedance.sdk.adtnc.sdk.b.a_2 config;

    public static a_2 a() {
        return INSTANCE;
    }

    public synchronized void a(com.bytedance.sdk.adtnc.sdk.b.a_2 config) {
        this.config = config;
    }

    public String a(String key, String url) {
        return hostSetting(url);
    }

    /**
     * Rewrites scheme, host and port of the url when a base URL is set for its host.
     */
    public static String hostSetting(String url) {
        try {
            URI uri = URI.create(url);
            String base = uri.getHost() == null ? null : System.getProperty(HOST_PROPERTY_PREFIX + uri.getHost());
            if (base == null) {
                return url;
            }
            String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getRawQuery() != null) {
                rest += "?" + uri.getRawQuery();
            }
            return base + rest;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    public void a(String key, com.bytedance.sdk.adtnc.sdk.a.a_2 request, com.bytedance.sdk.adtnc.sdk.a.b_2 response) {
        Log.d("TNC", key + " " + request.a + " -> " + response.a);
    }

    public void a(String key, com.bytedance.sdk.adtnc.sdk.a.a_2 request, Throwable throwable) {
        Log.d("TNC", key + " " + request.a + " failed: " + throwable);
    }
}
