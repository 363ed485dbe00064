/*
 * Shows a web page in a dialog-hosted fragment with a title bar, progress bar and load-failure
 * view, and talks to the page over an LGJsBridge. The static helpers pack the URL, title and
 * title-bar flag into arguments; when no flag is given, ProtocolConfig.isNewPersonalProtect()
 * decides whether the title bar is hidden. initView binds the views, initData configures the
 * WebView and installs the clients and bridge, and loadData then issues the load. Bridge messages
 * go to a NoJsMessageListener, and injectJs sends replies whose type carries a reply prefix and
 * whose payload holds login fields and common request parameters. The WebView error callbacks
 * share the pageLoading and loadFailed flags with the failure view.
 */
package com.ss.union.game.sdk.core.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.webview.jsbridge.JsBridgeModel;
import com.ss.union.game.sdk.common.webview.jsbridge.LGJsBridge;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.protocol.ProtocolConfig;

import app.net.callback.HttpClient;
import com.ss.union.game.sdk.common.util.CommonUtils;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.ScreenUtil;
import com.ss.union.game.sdk.common.util.WebViewHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserNoJsFragment extends BaseFragment {
    static final String TAG = "BrowserNoJsFragment";
    /**
     * Package-private load-state flags: dismissLoadingDialog sets loadFailed true and pageLoading
     * false, and onPageFinished reveals the WebView only while loadFailed is false.
     */
    boolean pageLoading = false;
    boolean loadFailed = false;
    private View containerView;
    private View titleContainer;
    private TextView titleView;
    private View backButton;
    WebView webView;
    private View loadFailContainer;
    private View reloadButton;
    private ProgressBar progressBar;

    private String url;

    private String title;

    private boolean hideTitleLayout = false;

    /**
     * Argument keys shared by newInstance and initArgument.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_HIDE_TITLE_LAYOUT = "extra_hide_title_layout";

    /**
     * Prepended to a model's type by injectJsWithParams to mark it as a reply, so a type of
     * GET_COMMON_PARAMS goes out as __REPLY__GET_COMMON_PARAMS.
     */
    private static final String REPLY_PREFIX = "__REPLY__";
    private static final String CLOSE_WEBVIEW = "CLOSE_WEBVIEW";
    private static final String GET_COMMON_PARAMS = "GET_COMMON_PARAMS";

    /**
     * The title bar is hidden when ProtocolConfig.isNewPersonalProtect() returns true and shown
     * otherwise; no title is preset in either case.
     */
    public static void show(String url) {
        if (ProtocolConfig.isNewPersonalProtect()) {
            showDialog(url, null, true);
        } else {
            showDialog(url, null, false);
        }
    }

    /**
     * Applies the same title-bar rule as show, but returns the fragment instead of opening a
     * dialog.
     */
    public static BrowserNoJsFragment newInstance(String url) {
        if (ProtocolConfig.isNewPersonalProtect()) {
            return newInstance(url, null, true);
        } else {
            return newInstance(url, null, false);
        }
    }

    public static void showDialog(String url, String title, boolean hideTitleLayout) {
        new FragmentDialog(newInstance(url, title, hideTitleLayout)).setCancelable(true).show();
    }


    /**
     * Keeps the values in fragment arguments, so they can be read again through initArgument after
     * the fragment is recreated.
     */
    public static BrowserNoJsFragment newInstance(String url, String title, boolean hideTitleLayout) {
        Bundle args = new Bundle();

        BrowserNoJsFragment browserFragment = new BrowserNoJsFragment();

        args.putString(EXTRA_URL, url);
        args.putString(EXTRA_TITLE, title != null ? title : null);
        args.putBoolean(EXTRA_HIDE_TITLE_LAYOUT, hideTitleLayout);
        browserFragment.setArguments(args);
        return browserFragment;
    }

    @Override
    protected String getLayoutId() {
        return "lg_browser";
    }

    /**
     * Yields true only for a non-empty URL; a null bundle, a missing URL or an empty one yields
     * false.
     */
    @Override
    protected boolean initArgument(Bundle bundle) {
        if (bundle != null) {
            this.url = bundle.getString(EXTRA_URL);
            this.title = bundle.getString(EXTRA_TITLE);
            this.hideTitleLayout = bundle.getBoolean(EXTRA_HIDE_TITLE_LAYOUT, false);
            if (!TextUtils.isEmpty(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hiding the title bar here also hides the progress bar, so in that mode no progress shows
     * unless showLoadingDialog runs. This method configures the WebView but does not load
     * anything.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
        if (hideTitleLayout) {
            titleContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        tryLazyLoad();
    }

    /**
     * Loads the URL. It needs tryLazyLoad from initData to have run first, so that the clients and
     * bridge are attached before the page starts.
     */
    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
        reloadButton.setOnClickListener(new NoJsReloadClickListener(this));
        backButton.setOnClickListener(new NoJsBackClickListener(this));
    }

    /**
     * The casts require the matching view types in the layout. The orientation margin is applied
     * only after backButton is bound, because both screenChange methods dereference it.
     */
    @Override
    protected void initView() {
        containerView = findViewById("lg_browser_container");

        fitStatusBar(containerView);
        titleContainer = findViewById("lg_browser_title_container");
        titleView = (TextView) findViewById("lg_browser_title");
        backButton = findViewById("lg_browser_back");
        webView = (WebView) findViewById("lg_browser_web_view");
        loadFailContainer = findViewById("lg_browser_loading_fail_container");
        reloadButton = findViewById("lg_browser_loading_fail_reload");
        progressBar = (ProgressBar) findViewById("lg_browser_progress_bar");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.screenChange2Portrait();
        } else {
            this.screenChange2Landscape();
        }
    }

    @Override
    protected boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBarDarkMode() {
        return true;
    }

    /**
     * Consumes the back press by navigating WebView history when possible; false means there is no
     * history and the caller handles the press.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops, clears, empties and destroys the WebView, then detaches it from its parent. Any
     * Throwable is swallowed, so the remaining steps are skipped silently.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            webView.stopLoading();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * The landscape margin equals the status bar height, while portrait uses 12 dp. Both require a
     * RelativeLayout parent for the cast.
     */
    @Override
    protected void screenChange2Landscape() {
        super.screenChange2Landscape();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.leftMargin = ScreenUtil.getStatusBarHeight();
        backButton.setLayoutParams(layoutParams);
    }

    @Override
    protected void screenChange2Portrait() {
        super.screenChange2Portrait();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dp2px(12.0F);
        backButton.setLayoutParams(layoutParams);
    }

    /**
     * Enters the failure state: it hides the WebView, shows the reload view and sets loadFailed so
     * onPageFinished keeps the WebView hidden.
     */
    private void dismissLoadingDialog() {
        webView.setVisibility(View.GONE);
        loadFailContainer.setVisibility(View.VISIBLE);
        pageLoading = false;
        loadFailed = true;
    }

    /**
     * Brings back the WebView and progress bar without resetting loadFailed.
     */
    final void showLoadingDialog() {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Remote WebView debugging is turned on only when the app's FLAG_DEBUGGABLE bit is set; this
     * static switch applies to every WebView in the process. Mixed content is blocked from API 21
     * onward, JavaScript enabling failures are ignored, and a fixed SDK marker is appended to the
     * default user agent.
     */
    @SuppressLint("JavascriptInterface")
    private void tryLazyLoad() {

        WebViewHelper.with(getActivity()).setEnabled(true).apply(webView);
        WebSettings settings = webView.getSettings();

        try {
            settings.setJavaScriptEnabled(true);
        } catch (Throwable ignored) {
        }
        WebView.setWebContentsDebuggingEnabled(
                (webView.getContext().getApplicationInfo().flags
                        & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        String ua = webView.getSettings().getUserAgentString() + ";/android_ohayoo_sdk";
        webView.getSettings().setUserAgentString(ua);

        webView.setWebViewClient(new BrowserNoJsWebViewClient());
        webView.setWebChromeClient(new BrowserNoJsWebChromeClient());
        initJsBridge(webView);
    }


    /**
     * Registers the listener on this WebView and hands it both this fragment and the bridge, which
     * is the pair injectJs takes.
     */
    private void initJsBridge(WebView webView) {
        LGJsBridge lgJsBridge = new LGJsBridge();
        lgJsBridge.registerJsHandler(webView, new NoJsMessageListener(BrowserNoJsFragment.this, lgJsBridge));
    }

    /**
     * Sends a reply with only the login fields and common request parameters, because it passes no
     * extra params.
     */
    final void injectJs(LGJsBridge lgJsBridge, JsBridgeModel model) {
        injectJsWithParams(lgJsBridge, model, null);
    }

    /**
     * Builds the reply payload from scratch and injects it through the given bridge into this
     * fragment's WebView.
     */
    private void injectJsWithParams(LGJsBridge lgJsBridge, JsBridgeModel model, Map<String, Object> params) {
        // Any payload already on the model is discarded, so incoming data is not echoed back.
        model.payload = new JSONObject();
        try {
            model.type = REPLY_PREFIX + model.type;
            // Without a user login the payload says DEVICE and carries no credentials; otherwise
            // it says ACCOUNT and adds the open id and token. putOpt skips null values, so a
            // missing token simply leaves its key out.
            if (ConfigManager.LoginConfig.isNoUserLogin()) {
                model.payload.putOpt("user_type", "DEVICE");
            } else {
                model.payload.putOpt("user_type", "ACCOUNT");
                model.payload.putOpt("open_id", AccountInfo.getOpenId());
                model.payload.putOpt("token", AccountInfo.getToken());
            }
            model.payload.putOpt("login_type", AccountInfo.getLoginType());
            model.payload.putOpt("package", CommonUtils.getPackageName());
            // Caller params are written before the common request parameters, so a common
            // parameter with the same key overwrites the caller's value.
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, Object> stringStringEntry : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) stringStringEntry;
                    model.payload.putOpt((String) entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, String> stringObjectEntry : HttpClient.getCommonParams().entrySet()) {
                Map.Entry entry = (Map.Entry) stringObjectEntry;
                model.payload.putOpt((String) entry.getKey(), entry.getValue());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        lgJsBridge.injectJsByModel(webView, model);
    }


    /**
     * For example, a progress of 70 only updates the bar, while 100 or more hides it.
     */
    private void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Routes load progress to the progress bar and page titles to the header.
     */
    class BrowserNoJsWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        /**
         * A non-null page title replaces the title from the arguments.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
        }
    }

    /**
     * Filters navigation by scheme and drives the failure view from page and error events.
     */
    class BrowserNoJsWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http") || url.startsWith("https")) {
                return false;
            }
            return true;
        }

        /**
         * Cancels on every certificate error, so such pages are not loaded.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * Clears a failure view left from an earlier attempt when a new page starts, unless
         * pageLoading is set.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadFailContainer.getVisibility() == View.VISIBLE && !pageLoading) {
                loadFailContainer.setVisibility(View.GONE);
            }
        }

        /**
         * While loadFailed is true, finishing a page leaves the failure view in front.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!loadFailed) {
                loadFailContainer.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Only main-frame errors show the failure view; failed subresources leave the page as it
         * is.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                dismissLoadingDialog();
            }
        }

        /**
         * This older overload handles errors only below API 23. From 23 onward it returns early so
         * that the request-based overload alone applies the failure state.
         */
        @Override
        public void onReceivedError(WebView view,
                                    int errorCode,
                                    String description,
                                    String failingUrl) {
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            dismissLoadingDialog();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

    }
}
