/*
 * Public entry point for the game to create the floating ball and to enter or exit its
 * reward-video ad mode. Every call first checks whether the float ball is enabled. When it is off,
 * creation returns a do-nothing lifecycle, so callers can call show, hide and destroy without null
 * checks, and the ad-mode calls have no effect. Ad-mode work goes through one proxy instance held
 * in a static field.
 */
package com.ss.union.game.sdk.core.vapp;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.ss.union.game.sdk.common.ui.floatview.FloatConfig;
import com.ss.union.game.sdk.common.ui.floatview.FloatViewLifecycle;
import com.ss.union.game.sdk.common.ui.floatview.FloatViewManager;
import com.ss.union.game.sdk.core.vapp.callback.LGAdVolumeRewardCallBack;
import com.ss.union.game.sdk.core.vapp.floatball.AdVolumeProxy;
import com.ss.union.game.sdk.core.vapp.floatball.FloatBallView;

@Keep
public class LGFloatBallUtils {
    private static AdVolumeProxy adVolumeProxy = AdVolumeProxy.getInstance();

    public static FloatViewLifecycle createBall(Activity activity) {
        return createBall(activity, 0, 0);
    }

    /**
     * The offsets become the config's X and Y, and the one-argument overload passes 0, 0.
     */
    private static FloatViewLifecycle createBallInner(Activity activity, int offsetX, int offsetY) {
        FloatConfig config = new FloatConfig(activity, FloatBallView.class)
                .setX(offsetX)
                .setY(offsetY);
        // The float view manager builds a FloatBallView from the config, shows it and returns its
        // lifecycle handle.
        return FloatViewManager.getInstance().show(config);
    }

    public static void exitAdVolumeMode() {
        VLog.info("悬浮球开启状态： " + VAppManager.isFloatBallEnabled() + ",cp调用悬浮球退出激励视频广告模式");
        if (VAppManager.isFloatBallEnabled()) {
            adVolumeProxy.exitAdVolumeMode();
        }
    }

    /**
     * 开启激励视频广告。
     */
    public static void tryShowAdVolumeInRewardVideoScene(Context activity, LGAdVolumeRewardCallBack callback) {
        VLog.info("悬浮球开启状态： " + VAppManager.isFloatBallEnabled() + ",cp调用悬浮球进入激励视频广告模式");
        if (VAppManager.isFloatBallEnabled()) {
            // When the float ball is disabled, nothing runs and the callback is never invoked, so
            // callers must not wait on it.
            adVolumeProxy.enterAdVolumeMode(activity, callback);
        }
    }

    public static FloatViewLifecycle createBall(Activity activity, int offsetX, int offsetY) {
        VLog.info("悬浮球开启状态： " + VAppManager.isFloatBallEnabled());
        if (VAppManager.isFloatBallEnabled()) {
            return createBallInner(activity, offsetX, offsetY);
        }
        return new NoopFloatBall();
    }

    /**
     * Lifecycle whose methods do nothing. isDestroyed stays false even after destroy is called.
     */
    private static class NoopFloatBall implements FloatViewLifecycle {

        @Override
        public void show() {
        }

        @Override
        public void hide() {
        }

        @Override
        public void destroy() {
        }

        @Override
        public boolean isDestroyed() {
            return false;
        }
    }
}
