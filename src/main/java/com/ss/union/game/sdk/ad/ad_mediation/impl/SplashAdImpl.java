/*
 * Shows a loaded splash ad in a full-screen translucent window added over the given activity, and
 * tears that window down once. showAd moves itself onto the main looper if needed. It then
 * registers a SplashAdListener, adds the container to the activity's window manager, and posts the
 * actual SDK show onto that container. The SDK events come back through the listener and its
 * runnables, which read gmSplashAd, containerView and interactionCallback directly. dismissView is
 * the single exit point, and both destroy and the SDK dismiss event reach it.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;

import com.ss.union.game.sdk.common.util.ThreadHelper;

public class SplashAdImpl implements LGMediationAdSplashAd {
    public static final String TAG = "LGMediationAdSplashAdImpl";
    private Activity activity;
    GMSplashAd gmSplashAd;
    /**
     * Set once by dismissView and never cleared, so the teardown and the onAdDismiss callback
     * happen at most once per instance.
     */
    private boolean dismissed = false;
    FrameLayout containerView;
    InteractionCallback interactionCallback;

    public SplashAdImpl(GMSplashAd gmAd) {
        this.gmSplashAd = gmAd;
    }

    @Override
    public String getPreEcpm() {
        // Returns "" rather than failing when the instance was built without an ad.
        if (gmSplashAd == null) {
            return "";
        }
        return gmSplashAd.getPreEcpm();
    }

    @Override
    public void  setInteractionCallback(InteractionCallback interactionCallback) {
        this.interactionCallback = interactionCallback;
    }

    @Override
    public void showAd(Activity activity) {
        if (activity == null) {
            AdLogger.log("showSplashVideoAd() activity = null");
            return;
        }

        // Off the main thread, the call re-posts itself and returns, so everything below runs only
        // on the main looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.runOnUiThread(new ShowAdRunnable(this, activity));
            return;
        }
        AdLogger.log("showSplashVideoAd() start");
        // containerView is never cleared after it is set, so any second showAd on the same
        // instance returns here, even after the instance was dismissed.
        if (containerView != null) {
            AdLogger.log("showSplashVideoAd() mContainerView != null");
            return;
        }
        // activity is stored before containerView is created, so whenever containerView is
        // non-null, dismissView can safely use activity to reach the window manager.
        this.activity = activity;
        // The listener is attached before the view is added, so show, fail, click, skip and
        // dismiss events from the SDK are all routed back to this instance.
        gmSplashAd.setAdSplashListener(new SplashAdListener(this));
        containerView = new FrameLayout(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerView.setLayoutParams(layoutParams);

        // Settings for an application-level window that fills the screen, with a translucent pixel
        // format, over the activity.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        try {
            activity.getWindowManager().addView(containerView, wmParams);
            // The SDK show is posted to the container's queue instead of being called here, so it
            // runs only after the addView above has been processed.
            containerView.post(new SplashShowAdRunnable(this));
            AdLogger.log("showSplashVideoAd() addView success");
        } catch (Throwable e) {
            AdLogger.log("showSplashVideoAd() addView error " + e.getMessage());
            // If addView throws, for example because the activity's window is gone, the view is
            // cleaned up and onAdDismiss still fires, so the caller is not left waiting.
            dismissView();
        }
    }

    @Override
    public void destroy() {
        // Errors from the SDK destroy are swallowed so that dismissView always runs.
        try {
            if (gmSplashAd != null) {
                gmSplashAd.destroy();
            }
        } catch (Throwable e) {
        }
        dismissView();
    }

    /**
     * It removes the child views and the overlay window, then notifies the callback. A failure
     * while removing is ignored, so onAdDismiss is still delivered.
     */
    final void dismissView() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        try {
            if (containerView != null) {
                containerView.removeAllViews();
                activity.getWindowManager().removeView(containerView);
            }
        } catch (Throwable e) {
        }
        if (interactionCallback != null) {
            interactionCallback.onAdDismiss();
        }
    }
}
