/*
 * Shows a web announcement in a cancelable dialog and records how it is used. show packs the URL
 * and close callback into a new instance. tryLazyLoad configures the WebView, its clients and the
 * JS bridge, and loadData starts each load. The WebViewClient moves the view among three states:
 * loading (showLoadingDialog), error (dismissLoadingDialog) and page shown (releasePresenter).
 * loadFailed links these states so a failed load is not revealed as a page. Closing through the
 * button or the page's bridge message runs back(), which logs the click and the stay time.
 */
package com.ss.union.game.sdk.core.announcement.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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
import com.ss.union.game.sdk.common.ui.RoundedWebView;
import com.ss.union.game.sdk.common.webview.jsbridge.JsBridgeModel;
import com.ss.union.game.sdk.common.webview.jsbridge.JsMessageListener;
import com.ss.union.game.sdk.common.webview.jsbridge.LGJsBridge;
import com.ss.union.game.sdk.core.announcement.callback.LGAnnouncementWindowCallback;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.board.AnnouncementStats;

import app.net.callback.HttpClient;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.log.LogUtil;
import com.ss.union.game.sdk.common.util.WebViewConfigurator;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementFragment extends BaseFragment {
    private RoundedWebView webView;
    private FrameLayout container;
    private ImageView closeButton;
    private LinearLayout errorLayout;
    private TextView reloadButton;
    private LinearLayout loadingLayout;

    private String url;
    private LGAnnouncementWindowCallback windowCallback;
    /**
     * Set by the error path and cleared when a load starts. onPageFinished checks it because that
     * callback can still arrive after an error.
     */
    private boolean loadFailed;

    /**
     * Reset by every loadData, so the stay time in back() counts from the most recent load or
     * reload.
     */
    private long startTime;

    @Override
    protected boolean initArgument(Bundle bundle) {
        // Without arguments url stays null.
        if (bundle != null) {
            url = bundle.getString("key_url");
        }
        return true;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_announcement";
    }

    @Override
    protected void initView() {
        container = (FrameLayout) findViewById("lg_announcement_container");
        webView = (RoundedWebView) findViewById("lg_announcement_web_view");
        closeButton = (ImageView) findViewById("lg_announcement_close");
        errorLayout = (LinearLayout) findViewById("lg_announcement_load_error");
        reloadButton = (TextView) findViewById("lg_announcement_reload");
        loadingLayout = (LinearLayout) findViewById("lg_announcement_loading_layout");
        // Sizes the container for the current orientation before it is first shown.
        if(isLandscape()){
            screenChange2Landscape();
        }else {
            screenChange2Portrait();
        }
    }

    @Override
    protected void initData() {
        tryLazyLoad();
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(new BackClickListener(this));
        reloadButton.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    protected void loadData() {
        startTime = System.currentTimeMillis();
        showLoadingDialog();
        webView.loadUrl(url);
    }

    @Override
    protected void screenChange2Landscape() {
        super.screenChange2Landscape();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // The container is 550 by 294 dp in landscape; its existing FrameLayout params are edited
        // in place.
        params.width = DensityUtil.dp2px(550.0F);
        params.height = DensityUtil.dp2px(294.0F);
        container.setLayoutParams(params);
    }

    @Override
    protected void screenChange2Portrait() {
        super.screenChange2Portrait();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Portrait uses 327 by 382 dp on the same params object.
        params.width = DensityUtil.dp2px(327.0F);
        params.height = DensityUtil.dp2px(382.0F);
        container.setLayoutParams(params);
    }

    private class AnnouncementWebViewClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only a load with no recorded error and full progress reveals the page. A finish at
            // lower progress, e.g. 80, leaves the loading layout up.
            if (!loadFailed && view.getProgress() == 100) {
                releasePresenter();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView web, final String url) {

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String des, String failingUrl) {
            // From API 23 the WebResourceRequest overload below receives errors, so this one
            // returns early and each error is handled once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            dismissLoadingDialog();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false keeps http and https URLs (both start with "http") in this WebView;
            // any other scheme returns true and is not loaded here.
            return !(url.startsWith("http") || url.startsWith("https"));
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest req, WebResourceError rerr) {
            super.onReceivedError(webView, req, rerr);
            // Only main-frame failures switch to the error layout; a failed image or script leaves
            // the page state alone.
            if (req.isForMainFrame()) {
                dismissLoadingDialog();
            }
        }
    }

    // Shows the load-error layout in place of the page.
    private void dismissLoadingDialog() {
        closeButton.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadFailed = true;
    }

    private class AnnouncementChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public static void show(String url, LGAnnouncementWindowCallback windowCallback) {
        // The dialog can be cancelled; createFragment supplies the URL argument and the callback.
        new FragmentDialog(createFragment(url, windowCallback)).setCancelable(true).show();
    }

    @Override
    public void back() {
        // The close callback fires before the stats and before super.back().
        if (windowCallback != null) {
            windowCallback.onClose();
        }
        AnnouncementStats.logClick();
        // Counts whole seconds, truncated: 75,400 ms becomes 75.
        long sec = (System.currentTimeMillis() - startTime) / 1000;
        LogUtil.print("AnnouncementFragment", "stayTime = " + sec);
        AnnouncementStats.logTimePoint(sec);
        super.back();
    }

    private static AnnouncementFragment createFragment(String url, LGAnnouncementWindowCallback callback) {
        AnnouncementFragment fragment = new AnnouncementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        fragment.setArguments(bundle);
        fragment.setWindowCallback(callback);
        return fragment;
    }

    public void setWindowCallback(LGAnnouncementWindowCallback windowCallback) {
        this.windowCallback = windowCallback;
    }

    @SuppressLint("JavascriptInterface")
    private void tryLazyLoad() {
        // This setup must be in place before loadData, since the clients set here drive the
        // loading, error and page states.
        WebViewConfigurator.create(getActivity())
                .setJavaScriptEnabled(true)
                .attach(webView);

        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP resources inside an HTTPS page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String ua = webView.getSettings().getUserAgentString();
        // Appends a fixed SDK marker to the existing user agent rather than replacing it.
        webView.getSettings().setUserAgentString(ua + ";/android_ohayoo_sdk");
        webView.setWebViewClient(new AnnouncementWebViewClient());
        webView.setWebChromeClient(new AnnouncementChromeClient());
        registerBridge(webView);
    }

    private void showLoadingDialog() {
        // Close stays visible while loading, so the window can be left during a slow load.
        loadingLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadFailed = false;
    }

    private void releasePresenter() {
        webView.setVisibility(View.VISIBLE);
        // While the page is shown the close button is hidden, leaving the page's CLOSE_WEBVIEW
        // message as the in-page way out. logShow counts only successful displays.
        closeButton.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        AnnouncementStats.logShow();
    }

    private void registerBridge(RoundedWebView webView) {
        final LGJsBridge bridge = new LGJsBridge();
        // Unknown message types are ignored. CLOSE_WEBVIEW goes through back(), so it logs the
        // same way as the close button.
        bridge.registerJsHandler(webView, new JsMessageListener() {
            @Override
            public void onJsMessage(final JsBridgeModel model) {
                if ("CLOSE_WEBVIEW".equals(model.type)) {
                    back();
                } else if ("GET_ANNOUNCEMENT_PARAMS".equals(model.type)) {
                    injectParams(bridge, model);
                }
            }
        });
    }

    private void injectParams(LGJsBridge bridge, JsBridgeModel model) {
        // The reply reuses the request model with a new payload and a "__REPLY__" prefix on its
        // type, e.g. GET_ANNOUNCEMENT_PARAMS becomes __REPLY__GET_ANNOUNCEMENT_PARAMS.
        model.payload = new JSONObject();
        try {
            model.type = "__REPLY__" + model.type;
            if (ConfigManager.LoginConfig.isNoUserLogin()) {
                model.payload.putOpt("user_type", "DEVICE");
            } else {
                model.payload.putOpt("user_type", "ACCOUNT");
                // open_id and token are added only when the current page still has the original
                // URL's host and scheme.
                if (isAnnouncementOrigin()) {
                    model.payload.putOpt("open_id", AccountInfo.getOpenId());
                    model.payload.putOpt("token", AccountInfo.getToken());
                }
            }
            Map<String, String> commonParams = HttpClient.getCommonParams();
            // Common request params are merged last, so one with the same key replaces an earlier
            // entry.
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                model.payload.putOpt(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridge.injectJsByModel(webView, model);
    }

    private boolean isAnnouncementOrigin() {
        // Compares host and scheme case-insensitively, ignoring path and port. A null URL, or a
        // missing host or scheme on either side, gives false.
        String current = webView.getUrl();
        if (url == null || current == null) {
            return false;
        }
        Uri expected = Uri.parse(url);
        Uri actual = Uri.parse(current);
        String host = expected.getHost();
        String scheme = expected.getScheme();
        return host != null && scheme != null
                && host.equalsIgnoreCase(actual.getHost())
                && scheme.equalsIgnoreCase(actual.getScheme());
    }

}
