// Stand-in for the download library (com.ss.android.downloadlib.addownload): the library's context and the host configuration it reads.
package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.ss.android.download.api.config.DownloadActionListener;
import com.ss.android.download.api.config.DownloadAutoInstallInterceptListener;
import com.ss.android.download.api.config.DownloadEventLogger;
import com.ss.android.download.api.config.DownloadNetworkFactory;
import com.ss.android.download.api.config.DownloadSettings;

import org.json.JSONObject;

public class GlobalInfo {
    private static final String SDK_VERSION = "stand-in";

    private static Context sContext;
    private static DownloadEventLogger sDownloadEventLogger;
    private static DownloadNetworkFactory sDownloadNetworkFactory;
    private static DownloadActionListener sDownloadActionListener;
    private static DownloadSettings sDownloadSettings;
    private static DownloadAutoInstallInterceptListener sInstallInterceptListener;
    private static String sFileProviderAuthority;
    private static CleanManager sCleanManager;
    private static final TTMonitor sTTMonitor = new TTMonitor();
    private static final UserInfoListener sUserInfoListener = new UserInfoListener() {
        @Override
        public String getDeviceId() {
            return Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    };

    public interface CleanManager {
        long getLastScanSpaceSize();
    }

    public interface UserInfoListener {
        String getDeviceId();
    }

    public static class TTMonitor {
        public void monitorException(Throwable e, String message) {
            Log.w("TTDownloader", message, e);
        }
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setDownloadEventLogger(DownloadEventLogger logger) {
        sDownloadEventLogger = logger;
    }

    public static DownloadEventLogger getDownloadEventLogger() {
        return sDownloadEventLogger;
    }

    public static void setDownloadNetworkFactory(DownloadNetworkFactory factory) {
        sDownloadNetworkFactory = factory;
    }

    public static DownloadNetworkFactory getDownloadNetworkFactory() {
        return sDownloadNetworkFactory;
    }

    public static void setDownloadActionListener(DownloadActionListener listener) {
        sDownloadActionListener = listener;
    }

    public static DownloadActionListener getDownloadActionListener() {
        return sDownloadActionListener;
    }

    public static void setDownloadSettings(DownloadSettings settings) {
        sDownloadSettings = settings;
    }

    public static JSONObject getDownloadSettings() {
        JSONObject settings = sDownloadSettings != null ? sDownloadSettings.get() : null;
        return settings != null ? settings : new JSONObject();
    }

    public static void setDownloadAutoInstallInterceptListener(DownloadAutoInstallInterceptListener listener) {
        sInstallInterceptListener = listener;
    }

    public static DownloadAutoInstallInterceptListener getDownloadAutoInstallInterceptListener() {
        return sInstallInterceptListener;
    }

    public static void setFileProviderAuthority(String authority) {
        sFileProviderAuthority = authority;
    }

    public static String getFileProviderAuthority() {
        return sFileProviderAuthority;
    }

    public static CleanManager getCleanManager() {
        return sCleanManager;
    }

    public static UserInfoListener getUserInfoListener() {
        return sUserInfoListener;
    }

    public static TTMonitor getTTMonitor() {
        return sTTMonitor;
    }

    public static String getSdkVersion() {
        // This stub returns fixed text here rather than the library's own version name.
        return SDK_VERSION;
    }
}
