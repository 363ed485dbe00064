/*
 * Object exposed to page JavaScript: its @JavascriptInterface methods let the page close the host
 * view, open deeplinks with one of two accepted schemes, check, launch or download apps, and read
 * a JSON snapshot of device, app and account data. The snapshot is built once in the constructor,
 * and OaidListener adds an oaid key later when its callback fires. Activity results are not
 * reachable from JavaScript; onActivityResult relays them to the handlers copied in at
 * construction.
 */
package com.ss.union.game.sdk.core.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;
import com.ss.union.game.sdk.core.log.Logger;

import com.ss.union.game.sdk.common.util.MiuiUtils;
import com.ss.union.game.sdk.common.util.ToastUtils;
import com.ss.union.game.sdk.common.util.AppUtils;
import com.ss.union.game.sdk.common.util.DownloadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class JSInterface {
    private JSView mJSView;

    private List<JSHandler> mJSHandlers = new ArrayList<>();

    /**
     * Package-visible so OaidListener can add the oaid key after construction; getAppInfo
     * serialises its current contents on every call.
     */
    JSONObject appInfoObject = new JSONObject();

    public JSInterface(@NonNull JSView jsView, @NonNull List<JSHandler> handlers) {
        mJSView = jsView;
        // With no context the handlers are not copied and appInfoObject stays empty, so getAppInfo
        // returns "{}", onActivityResult does nothing, and no OAID listener is registered.
        if (mJSView.getContext() == null) {
            Logger.d("初始化JSInterface失败，context=null");
            return;
        }
        mJSHandlers.addAll(handlers);

        Context context = mJSView.getContext();
        // One try spans all remaining puts: a failure, such as NameNotFoundException from
        // getPackageInfo, stops filling at that point, leaves earlier keys in place and skips the
        // OAID registration.
        try {
            String did = AppLogManager.getInstance().getDid();
            appInfoObject.put("os", "Android");
            appInfoObject.put("device_brand", Build.BRAND.toLowerCase());
            appInfoObject.put("device_model", Build.MODEL);

            // A null or empty did becomes an empty string so the key is still written;
            // JSONObject.put with a null value would remove the key instead.
            appInfoObject.put("device_id", TextUtils.isEmpty(did) ? "" : did);
            appInfoObject.put("openudid", EventJSONHeaders.getInstance().getOpenUDID(context));
            try {
                String version = Build.VERSION.RELEASE;
                // Release strings longer than 10 characters are cut to their first 10; e.g. a
                // 12-character value keeps characters 0 through 9.
                if (null != version && version.length() > 10) {
                    version = version.substring(0, 10);
                }
                appInfoObject.put("os_version", version);
            } catch (Exception ignore) {
            }
            try {
                StringBuilder sb = new StringBuilder();
                // rom is the build's incremental value, with a prefix added when
                // MiuiUtils.isMiui() reports true.
                if (MiuiUtils.isMiui()) {
                    sb.append("MIUI-");
                }
                sb.append(Build.VERSION.INCREMENTAL);
                appInfoObject.put("rom", sb.toString());
            } catch (Throwable ignore) {
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // display_name is written only when the label is a resource id above zero; a label
            // held as plain text is not read here.
            if (packageInfo.applicationInfo != null) {
                int res = packageInfo.applicationInfo.labelRes;
                if (res > 0) {
                    appInfoObject.put("display_name", context.getString(res));
                }
                appInfoObject.put("version_code", packageInfo.versionCode);
            }
            // Each helper returns "" or -1 when its package lookup throws, so these keys are
            // written instead of aborting the outer try.
            appInfoObject.put("u_version_name", getYouxiaobangVersionName(context));
            appInfoObject.put("u_version_code", getYouxiaobangVersionCode(context));
            appInfoObject.put("momoyu_version_name", getMomoYuVersionName(context));
            appInfoObject.put("momoyu_version_code", getMomoYuVersionCode(context));
            appInfoObject.put("is_running_virtual", DanJuanUtils.isRunningDanJuanVirtual() ? 1 : 0);
            String openId = AccountInfo.getOpenId();
            String token = AccountInfo.getToken();
            appInfoObject.put("sdk_type", "lg_sdk");
            appInfoObject.put("sdk_version", 2442);
            // DEVICE when login without a user account is configured, ACCOUNT otherwise.
            appInfoObject.put("account_type", (ConfigManager.LoginConfig.isNoUserLogin() ? "DEVICE" : "ACCOUNT"));
            appInfoObject.put("open_id", (TextUtils.isEmpty(openId) ? "" : openId));
            appInfoObject.put("token", (TextUtils.isEmpty(token) ? "" : token));

            // Registered last, so it happens only if every put above succeeded; the callback
            // writes into this same object, possibly after a page has already read the info.
            AppLogManager.getInstance().addOaidListener(new OaidListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared pattern of the four version helpers: each looks up a package named in
     * JSInterfaceConstants and falls back to -1 for codes or "" for names when the lookup throws.
     */
    private int getMomoYuVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(JSInterfaceConstants.MOMOYU_PACKAGE, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private String getMomoYuVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(JSInterfaceConstants.MOMOYU_PACKAGE, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private int getYouxiaobangVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(JSInterfaceConstants.YOUXIAOBANG_PACKAGE, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Deprecated
    private String getYouxiaobangVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(JSInterfaceConstants.YOUXIAOBANG_PACKAGE, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void closePage() {
        if (mJSView != null) {
            mJSView.close();
        }
    }

    @JavascriptInterface
    public void startDeeplink(String deeplink) {
        Context context = mJSView.getContext();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(deeplink)) {
            return;
        }
        // Only deeplinks starting with one of the two schemes in JSInterfaceConstants are opened;
        // other strings are ignored, and an exception from startActivity is caught and printed.
        if (deeplink.startsWith(JSInterfaceConstants.SNSSDK_SCHEME) || deeplink.startsWith(JSInterfaceConstants.VGAME_SCHEME)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void startDeeplinkForResult(String deeplink) {
        if (TextUtils.isEmpty(deeplink)) {
            return;
        }
        if (!deeplink.startsWith(JSInterfaceConstants.SNSSDK_SCHEME) && !deeplink.startsWith(JSInterfaceConstants.VGAME_SCHEME)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            // Same scheme filter as startDeeplink, but the launch goes through the JSView with
            // REQUEST_CODE_VBIND, the code VBindResultHandler responds to.
            mJSView.startActivityForResult(intent, JSInterfaceConstants.REQUEST_CODE_VBIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        return AppUtils.isInstalled(packageName);
    }

    @JavascriptInterface
    public void launchApp(String packageName) {
        Context context = mJSView.getContext();
        if (context == null) {
            return;
        }
        // The toast is shown both when the package is not installed and when it has no launch
        // intent.
        if (isAppInstalled(packageName)) {
            Intent intent = AppUtils.getLaunchIntent(context, packageName);
            if (intent != null) {
                context.startActivity(intent);
                return;
            }
        }
        ToastUtils.getInstance().show("请下载app后继续前往");
    }

    @JavascriptInterface
    public void downloadApp(String downloadInfo) {
        Context context = mJSView.getContext();
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(downloadInfo)) {
            return;
        }

        String downloadUrl = null;
        String appName = null;
        String pkgName = null;
        try {
            // Expects a JSON object with download_url, app_name and pkg_name; malformed JSON
            // leaves all three null, so the emptiness check below returns early.
            JSONObject jsonObject = new JSONObject(downloadInfo);
            downloadUrl = jsonObject.optString("download_url");
            appName = jsonObject.optString("app_name");
            pkgName = jsonObject.optString("pkg_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // All three fields must be non-empty, though only the URL and name are passed to the
        // download.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(appName) || TextUtils.isEmpty(pkgName)) {
            return;
        }
        DownloadUtils.download(downloadUrl, appName, true);
    }

    /**
     * Relays one result to each handler in list order, whatever the request code, leaving each
     * handler to filter by code.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (JSHandler handler : mJSHandlers) {
            handler.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @JavascriptInterface
    public String getAppInfo() {
        if (appInfoObject == null) {
            return "";
        }
        return appInfoObject.toString();
    }

    @JavascriptInterface
    public void hideBackBtn() {

    }

    @JavascriptInterface
    public void showBackBtn() {

    }

    /**
     * Package names for the version lookups, the accepted deeplink scheme prefixes, and the
     * request code that ties startDeeplinkForResult to VBindResultHandler.
     */
    public static class JSInterfaceConstants {
        public static final String YOUXIAOBANG_PACKAGE = "com.bd.ad.game.union";
        public static final String MOMOYU_PACKAGE = "com.playgame.havefun";
        public static final String SNSSDK_SCHEME = "snssdk174592://";
        public static final String VGAME_SCHEME = "vgame://";
        public static final int REQUEST_CODE_VBIND = 10232;
    }
}
