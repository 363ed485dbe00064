/*
 * Wraps a loaded GMFullVideoAd behind the game-facing full-screen video interface. Both show
 * methods first make sure they run on the main looper, and re-post themselves through a task when
 * they don't. On the main thread they bind a fresh FullVideoListener built from the current
 * interaction callback and then ask the SDK ad to show. The callback must therefore be set through
 * setInteractionCallback before a show call to receive that show's events.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;
import android.support.annotation.MainThread;

import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.common.util.ThreadHelper;

import java.util.HashMap;
import java.util.Map;

public class FullScreenVideoAdImpl implements LGMediationAdFullScreenVideoAd {
    private GMFullVideoAd fullVideoAd;
    private InteractionCallback callback;

    @Override
    public boolean isReady() {
        // Calls straight into the wrapped ad with no null check, unlike getPreEcpm below.
        return this.fullVideoAd.isReady();
    }

    @Override
    public String getPreEcpm() {
        // With no wrapped ad, the empty string is returned instead of calling into the SDK.
        if (this.fullVideoAd == null) {
            return "";
        }
        return this.fullVideoAd.getPreEcpm();
    }

    @MainThread
    @Override
    public void showFullScreenVideoAd(Activity activity) {
        // Off the main thread, a FullScreenShowTask for this ad and activity is posted to the main
        // thread and the call returns at once, so the steps below only run on the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadHelper.runOnMainThread(new FullScreenShowTask(this, activity));
            return;
        }

        AdLogger.log("showFullScreenVideoAd() Start");

        // The listener is rebuilt on every show and takes the callback's value at this moment; a
        // callback set after this line is not seen by this show's events.
        bindAdListener(this.fullVideoAd, callback);

        this.fullVideoAd.showFullAd(activity);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes scene, String sceneDescription) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadHelper.runOnMainThread(new FullScreenShowScenesTask(this, activity, scene, sceneDescription));
            return;
        }

        // A null scene falls back to the plain show, so the scene description is ignored in that
        // case.
        if (scene == null) {
            showFullScreenVideoAd(activity);
        } else {
            // The scene and its free-text description travel to the SDK as show-time extras under
            // the RIT_SCENES and CUSTOMIZE_RIT_SCENES keys.
            Map<TTAdConstant.GroMoreExtraKey, Object> localExtra = new HashMap<>();
            localExtra.put(TTAdConstant.GroMoreExtraKey.RIT_SCENES, scene);
            localExtra.put(TTAdConstant.GroMoreExtraKey.CUSTOMIZE_RIT_SCENES, sceneDescription);

            AdLogger.log("showFullScreenVideoAd() with scenes  Start");

            bindAdListener(this.fullVideoAd, callback);

            this.fullVideoAd.showFullAd(activity, localExtra);
        }
    }


    /**
     * Each call replaces whatever listener the SDK ad had with a new FullVideoListener tied to
     * this wrapper.
     */
    private void bindAdListener(GMFullVideoAd video, final LGMediationAdFullScreenVideoAd.InteractionCallback clientCB) {
        video.setFullVideoAdListener(new FullVideoListener(this, clientCB));
    }

    FullScreenVideoAdImpl(GMFullVideoAd video) {
        fullVideoAd = video;
    }

    /**
     * Only stores the callback; it reaches the SDK listener at the next show call.
     */
    @Override
    public void setInteractionCallback(LGMediationAdFullScreenVideoAd.InteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        fullVideoAd.destroy();
    }
}
