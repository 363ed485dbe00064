/*
 * Reads the active network from ConnectivityManager to say whether the device is connected and
 * whether it is on Wi-Fi; NetworkInfo wraps that type string. getNetworkInfo asks the system
 * twice, once for availability and once for the type.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public class NetworkUtils {

    public static class NetworkInfo {
        private final String type;

        NetworkInfo(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private static android.net.NetworkInfo active() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        android.net.NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", or "" without a connection. */
    public static String getAccessType() {
        android.net.NetworkInfo info = active();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Every connected type other than Wi-Fi, Ethernet or Bluetooth included, is reported as
        // "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static NetworkInfo getNetworkInfo() {
        // Null when offline, so callers must check before calling getType.
        return isNetworkAvailable() ? new NetworkInfo(getAccessType()) : null;
    }

    public static String getMacAddress() {
        try {
            WifiManager wm = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            // Any failure in the lookup, including a missing WifiManager, gives an empty string.
            return "";
        }
    }
}
