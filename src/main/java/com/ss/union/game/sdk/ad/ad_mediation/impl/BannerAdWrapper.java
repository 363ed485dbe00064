/*
 * Wraps a loaded GMBannerAd so the game can place it in a view tree and later take it down. Both
 * show overloads and remove() re-post themselves to the UI thread when called from elsewhere. Each
 * show resolves a parent, and addBannerToParent wraps the SDK banner view in a BannerContainerView
 * sized from the DTO. The parentView and bannerContainer set while showing are what remove() tears
 * down, and setInteractionCallback routes SDK events through BannerAdListenerAdapter.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.views.BannerContainerView;

import com.ss.union.game.sdk.common.util.ThreadHelper;

public class BannerAdWrapper implements LGMediationAdBannerAd {

    private BannerContainerView bannerContainer;
    private GMBannerAd banner;
    private ViewGroup parentView;
    private LGMediationAdNativeBannerAdDTO dto;

    public BannerAdWrapper(GMBannerAd banner, LGMediationAdNativeBannerAdDTO dto) {
        this.banner = banner;
        this.dto = dto;
    }

    @Override
    public void show(ViewGroup parent) {
        // View changes must happen on the main thread, so an off-thread call is replayed there
        // with the same argument and returns at once.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.runOnUiThread(new ViewGroupShowRunnable(this, parent));
            return;
        }

        AdLogger.log("show BannerAd parent");
        // A plain parent gets the container at offset 0,0.
        addBannerToParent(parent, 0, 0);
    }

    @Override
    public void show(Activity activity, int x, int y) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.runOnUiThread(new ActivityShowRunnable(this, activity, x, y));
            return;
        }

        AdLogger.log("show BannerAd activity" + x + " " + y);
        if (activity == null) {
            AdLogger.log("show BannerAd activity = null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            AdLogger.log("show BannerAd window = null");
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            AdLogger.log("show BannerAd decorView = null");
            return;
        }
        // Uses the activity's content frame, so the banner sits over the app's own layout; x and y
        // become the container's left and top margins.
        ViewGroup content = decorView.findViewById(android.R.id.content);
        addBannerToParent(content, x, y);
    }

    private void addBannerToParent(ViewGroup parent, int x, int y) {
        AdLogger.log("show BannerAd inner");
        if (parent == null) {
            AdLogger.log("show BannerAd parent = null");
            return;
        }
        if (parent.getContext() == null) {
            AdLogger.log("show BannerAd parent.getContext() = null");
            return;
        }
        // Recorded before the banner view is checked, so remove() still destroys the banner after
        // a show that added nothing.
        parentView = parent;

        View bannerView = banner.getBannerView();
        if (bannerView == null) {
            AdLogger.log("show BannerAd banner = null");
            return;
        }

        // A view can have only one parent, so a second show of the same banner stops here instead
        // of letting addView throw.
        if (bannerView.getParent() != null) {
            AdLogger.log("show BannerAd had parent");
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        bannerView.setLayoutParams(layoutParams);

        bannerContainer = new BannerContainerView(parent.getContext()).setMargins(x, y);
        // The container takes the DTO's expected size as layout pixels. For example, 600x150 with
        // x=20 and y=100 gives a 600x150 box 20 px from the left and 100 px from the top, with the
        // banner centered inside it.
        ViewGroup.MarginLayoutParams vl = new ViewGroup.MarginLayoutParams(dto.expectedImageSize.width, dto.expectedImageSize.height);
        vl.topMargin = y;
        vl.leftMargin = x;
        bannerContainer.setLayoutParams(vl);
        bannerContainer.addView(bannerView);
        parent.addView(bannerContainer);
        AdLogger.log("show BannerAd addView success");
    }

    @Override
    public void remove() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.runOnUiThread(new RemoveViewRunnable(this));
            return;
        }

        AdLogger.log("remove BannerAd");
        if (parentView == null) {
            AdLogger.log("remove BannerAd mParent is null");
            return;
        }

        // Order: empty the container, destroy the SDK banner, then detach the container. A failing
        // destroy is ignored, so the container is still removed.
        try {
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
            }
            try {
                banner.destroy();
            } catch (Throwable ignored) {
            }
            parentView.removeView(bannerContainer);
            AdLogger.log("remove BannerAd success");
        } catch (Throwable e) {
            AdLogger.log("remove BannerAd error " + e.getMessage());
        }
    }

    @Override
    public void setInteractionCallback(InteractionCallback callback) {
        // Each call installs a new adapter, replacing any listener set earlier.
        banner.setAdBannerListener(new BannerAdListenerAdapter(this, callback));
    }

    @Override
    public String getPreEcpm() {
        // Returns an empty string when no banner is held; otherwise returns what
        // GMBannerAd.getPreEcpm gives.
        if (banner == null) {
            return "";
        }
        return banner.getPreEcpm();
    }
}
