/*
 * Shows a privacy settings web page in a WebView inside a cancelable FragmentDialog and answers
 * the page's messages through LGJsBridge. The URL travels in the arguments bundle, while the
 * window callback is set directly on the instance. Three helpers move the view between loading,
 * success and error states. The loadingFail flag stops a later onPageFinished from replacing the
 * error view. Page messages can close the window, read or set the personalized-ads switch, or
 * fetch common parameters. Account credentials are added only while the current page has the
 * configured URL's scheme, host and port.
 */
package com.ss.union.game.sdk.core.personalProtection;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.webview.jsbridge.JsBridgeModel;
import com.ss.union.game.sdk.common.webview.jsbridge.JsMessageListener;
import com.ss.union.game.sdk.common.webview.jsbridge.LGJsBridge;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.log.Logger;

import app.net.callback.HttpClient;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.ReflectException;
import com.ss.union.game.sdk.common.util.ReflectUtils;
import com.ss.union.game.sdk.common.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalProtectionFragment extends BaseFragment {

    private static final String TAG = "PersonalProtectionFragment";
    private static final String KEY_URL = "key_url";
    /**
     * The payload key the page uses for the personalized-ads switch, both in GET replies and in
     * SET messages.
     */
    private static final String KEY_MEDIAN_AD_SWITCH = "open";

    private WebView mWebView;
    private TextView btnReload;
    private ImageView btnClose;
    private LinearLayout llError;
    private LinearLayout loadingLayout;
    private FrameLayout mViewContainer;
    private String url;
    /**
     * Holds the URL of the page that most recently started loading, set in onPageStarted. Bridge
     * replies read it to decide whether open_id and token are included. It stays null until the
     * first page starts.
     */
    private volatile String currentPageUrl;
    /**
     * Set by loadErrorState and cleared only by loadingState, so an error view stays up until a
     * fresh loadData call.
     */
    private boolean loadingFail;


    private LGPersonalWindowCallback windowCallback;

    // region bridge
    private static final String JS_MESSAGE_TYPE_NATIVE_REPLY = "__REPLY__";
    private static final String JS_MESSAGE_TYPE_GET_COMMON_PARAMS = "GET_COMMON_PARAMS";
    private static final String JS_MESSAGE_TYPE_GET_PERSONALIZED_STATUS = "GET_PERSONALIZED_STATUS";
    private static final String JS_MESSAGE_TYPE_SET_PERSONALIZED_STATUS = "SET_PERSONALIZED_STATUS";
    private static final String JS_MESSAGE_TYPE_CLOSE_WEB_VIEW = "CLOSE_WEBVIEW";
    // endregion

    private static PersonalProtectionFragment newInstance(String url, LGPersonalWindowCallback callback) {
        // The URL goes into the arguments that initArgument reads back. The callback is stored on
        // the instance rather than in the bundle.
        PersonalProtectionFragment fragment = new PersonalProtectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        fragment.setWindowCallback(callback);
        return fragment;
    }

    public static void show(String url, LGPersonalWindowCallback callback) {
        new FragmentDialog(newInstance(url, callback))
                .setCancelable(true)
                .show();
    }

    @Override
    protected boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBarDarkMode() {
        return true;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_personal_protection";
    }

    @Override
    protected boolean initArgument(Bundle args) {
        // Returns true even without arguments. In that case url stays null, and isConfiguredOrigin
        // then always returns false.
        if (args != null) {
            url = args.getString(KEY_URL);
        }
        return true;
    }

    @Override
    protected void initData() {
        // Needs mWebView, which initView assigns.
        configWebView();
    }

    @Override
    protected void initListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload goes through loadData, so loadingFail is reset and the configured url is
                // loaded again, not the page currently shown.
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        mViewContainer = (FrameLayout) findViewById(
                "lg_personal_protection_browser_container");
        fitStatusBar(mViewContainer);

        mWebView = (WebView) findViewById("lg_personal_protection_web_view");
        llError = (LinearLayout) findViewById("lg_personal_protection_load_error");
        btnClose = (ImageView) findViewById("lg_personal_protection_close");
        btnReload = (TextView) findViewById("lg_personal_protection_reload");
        loadingLayout = (LinearLayout) findViewById("lg_personal_protection_loading_layout");
    }

    @Override
    protected void loadData() {
        // loadingState runs first so loadingFail is cleared before the new page's callbacks
        // arrive.
        loadingState();
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        // The back key first walks the WebView history. It returns false only when there is no
        // history, leaving the key to the caller.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void back() {
        // Reached from both the close button and the CLOSE_WEBVIEW message, so onClose fires
        // before super.back in either path.
        if (windowCallback != null) {
            windowCallback.onClose();
        }
        super.back();
    }

    @SuppressLint("JavascriptInterface")
    private void configWebView() {
        StatusBarUtils.with(getActivity())
                .darkMode(true)
                .fitView(mWebView);

        WebSettings webSettings = mWebView.getSettings();
        // Remote debugging of page content is enabled only when the host app's manifest marks it
        // debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (mWebView.getContext().getApplicationInfo().flags
                        & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        String ua = mWebView.getSettings().getUserAgentString();
        ua = ua + ";/android_ohayoo_sdk";
        mWebView.getSettings().setUserAgentString(ua);

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        initBridge(mWebView);
    }

    private void initBridge(WebView webView) {
        final LGJsBridge bridge = new LGJsBridge();
        bridge.registerJsHandler(webView, new JsMessageListener() {
            @Override
            public void onJsMessage(JsBridgeModel m) {
                // Dispatches on the message type. Unknown types are ignored and get no reply.
                if (JS_MESSAGE_TYPE_CLOSE_WEB_VIEW.equals(m.type)) {
                    back();
                } else if (JS_MESSAGE_TYPE_GET_PERSONALIZED_STATUS.equals(m.type)) {
                    Map<String, Object> map = new HashMap<>();
                    String typeOpen =
                            SpUtils.getInstance().getString(
                                    "lg_personal_ads_type",
                                    "-1");
                    // Only a stored "0" reports the switch as off. The default "-1", used when
                    // nothing is stored, and any other value report it as on.
                    if ("0".equals(typeOpen)) {
                        map.put(KEY_MEDIAN_AD_SWITCH, false);
                    } else {
                        map.put(KEY_MEDIAN_AD_SWITCH, true);
                    }
                    injectParamsToJs(bridge, m, map);
                } else if (JS_MESSAGE_TYPE_SET_PERSONALIZED_STATUS.equals(m.type)) {
                    // No reply is injected for SET, so the page receives no confirmation.
                    setMedianAdSwitch(m);
                } else if (JS_MESSAGE_TYPE_GET_COMMON_PARAMS.equals(m.type)) {
                    injectParamsToJs(bridge, m);
                }
            }
        });
    }

    private void injectParamsToJs(LGJsBridge bridge, JsBridgeModel m) {
        injectParamsToJs(bridge, m, null);
    }

    private void injectParamsToJs(LGJsBridge bridge, JsBridgeModel m,
            Map<String, Object> map) {
        // Any incoming payload is discarded. The reply type is the request type with a prefix, for
        // example GET_COMMON_PARAMS becomes __REPLY__GET_COMMON_PARAMS.
        m.payload = new JSONObject();
        try {
            m.type = JS_MESSAGE_TYPE_NATIVE_REPLY + m.type;
            // With no-user login only user_type DEVICE is sent, and no credentials.
            if (ConfigManager.LoginConfig.isNoUserLogin()) {
                // 用户参数
                m.payload.putOpt("user_type", "DEVICE");
            } else {
                m.payload.putOpt("user_type", "ACCOUNT");
                // Token and open_id are sent only when the page now loaded matches the configured
                // URL, not to pages the user has navigated on to.
                if (isConfiguredOrigin(currentPageUrl)) {
                    m.payload.putOpt("open_id", AccountInfo.getOpenId());
                    m.payload.putOpt("token", AccountInfo.getToken());
                }
            }

            m.payload.putOpt("login_type", AccountInfo.getLoginType());

            // 自定义参数
            if (map != null && map.size() > 0) {
                // Custom entries are written after the user fields, so a duplicate key overwrites
                // them. JSONObject.putOpt skips null values.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    m.payload.putOpt(entry.getKey(), entry.getValue());
                }
            }

            Map<String, String> commonParams = HttpClient.getCommonParams();
            // 公共参数
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                m.payload.putOpt(entry.getKey(), entry.getValue());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a JSONException occurred, the reply is still injected with whatever fields were added
        // before it.
        bridge.injectJsByModel(mWebView, m);
    }

    /**
     * Compares scheme and host without regard to case, and ports exactly. Uri.getPort gives -1
     * when no port is written, so a page with an explicit :443 does not match a configured https
     * URL without one (443 vs -1).
     */
    private boolean isConfiguredOrigin(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before super so that bridge replies during this page already see its URL.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Success is shown only if no error was recorded and progress has reached 100. A
            // finish after a main-frame error leaves the error view in place.
            if (!loadingFail) {
                if (view.getProgress() == 100) {
                    loadSuccessState();
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            // Every SSL error cancels the load; no certificate problem is allowed to proceed.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true, stopping in-view loading, for any URL not beginning with "http", which
            // already covers https. Web URLs keep loading inside the WebView.
            boolean tag = !(url.startsWith("http") || url.startsWith("https"));
            return tag;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures switch to the error view; failed subresources are ignored.
            if (request.isForMainFrame()) {
                loadErrorState();
            }
        }

        /**
         * 兼容 API 23 之前
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            // 6.0及以上由新回调处理
            if (Build.VERSION.SDK_INT >= 23) {
                // From API 23 the request-based overload handles errors. Below that, every call of
                // this callback switches to the error view.
                return;
            }

            loadErrorState();
        }

        @Override
        public void onLoadResource(WebView view,
                String url) {
        }


        @Override
        public void doUpdateVisitedHistory(WebView view,
                String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url,
                    isReload);
        }
    }

    private class MyWebChromeClient
            extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private void setMedianAdSwitch(JsBridgeModel m) {
        // optBoolean yields false when the key is missing or not convertible, which turns the
        // switch off.
        Boolean open = m.payload.optBoolean(KEY_MEDIAN_AD_SWITCH);
        try {
            // The ad mediation service is reached by reflection: its getInstance result receives
            // configPersonalAdsSwitchIsOn(open).
            ReflectUtils
                    .forName("com.ss.union.game.sdk.ad.ad_mediation.impl.LGMediationAdServiceImpl")
                    .call("getInstance")
                    .call("configPersonalAdsSwitchIsOn", open);
        } catch (ReflectException e) {
            // When the class or methods cannot be reached, the switch change is only logged.
            Logger.error("Ad component reflect exception. LGMediationAdServiceImpl() " + Log.getStackTraceString(e));
        }
    }

    /**
     * Shows the error panel with the close button and hides the page. loadingFail stops
     * onPageFinished from overriding this.
     */
    private void loadErrorState() {
        llError.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingFail = true;
    }

    /**
     * The close button is hidden once the page shows. Closing then goes through the back key or
     * the page's CLOSE_WEBVIEW message.
     */
    private void loadSuccessState() {
        mWebView.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        btnClose.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the close button visible while loading so the user can leave a stalled load, and
     * clears loadingFail for the new attempt.
     */
    private void loadingState() {
        loadingLayout.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        loadingFail = false;
    }

    /**
     * Replaces the callback that back notifies. Setting it to null silences onClose.
     */
    public void setWindowCallback(LGPersonalWindowCallback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
