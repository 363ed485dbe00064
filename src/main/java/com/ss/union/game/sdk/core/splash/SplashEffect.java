/*
 * Plays a brand splash video when the game's main activity first resumes, and reports the end to
 * one LGSplashBrandEffectListener. registerLifecycle installs SplashLifecycleCallbacks, which
 * calls reportAndPlay to send an analytics event and launch a portrait or landscape splash
 * activity. addPlayer fills a view group with a player that streams a raw resource chosen by the
 * current orientation. notifyFinished runs on launch failure or when playback ends. It sets the
 * finished flag and posts SplashFinishTask to reach the listener.
 */
package com.ss.union.game.sdk.core.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.ss.union.game.sdk.core.R;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.splashEffect.activity.SplashEffectLandscapeActivity;
import com.ss.union.game.sdk.core.splashEffect.activity.SplashEffectPortraitActivity;
import com.ss.union.game.sdk.core.splashEffect.callback.LGSplashBrandEffectListener;
import com.ss.union.game.sdk.core.splashEffect.view.VideoPlayer;

import com.ss.union.game.sdk.core.splash.log.Logger;
import com.ss.union.game.sdk.core.splash.support.SplashViewHelper;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.ThreadHelper;

import java.util.HashMap;
import java.util.Map;

public class SplashEffect {
    private static final int TEXTURE_PLAYER = 0;
    private static final int VIDEO_PLAYER = 1;
    private static volatile boolean registered = false;
    /**
     * Set by notifyFinished and never reset; setListener reads it to notify a late listener
     * straight away.
     */
    private static volatile boolean finished = false;
    static LGSplashBrandEffectListener listener;
    /**
     * addPlayer always asks it for TEXTURE_PLAYER, so the default factory returns a
     * TextureViewPlayer.
     */
    private static PlayerFactory playerFactory = new DefaultPlayerFactory();

    /**
     * 设置要播放的视频，视频需放在游戏的res/raw中，key为'lg_splash_effect_portrait'
     * 仅在游戏主页竖屏时生效
     */
    private static String portraitVideoName = "lg_splash_effect_portrait.mp4";
    /**
     * 设置要播放的视频，视频需放在游戏的res/raw中，key为'lg_splash_effect_landscape'
     * 仅在游戏主页横屏时生效
     */
    private static String landscapeVideoName = "lg_splash_effect_landscape.mp4";

    /**
     * The event is reported before the launch, so it is sent even if the activity fails to start.
     */
    static void reportAndPlay(Activity context, boolean portrait) {
        reportLaunchVideoShow();
        playBrandEffect(context, portrait);
    }

    public static void registerLifecycle(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new SplashLifecycleCallbacks(application));
    }


    /**
     * 设置回调监听
     *
     * @param l       监听
     */
    public static void setListener(Context context, LGSplashBrandEffectListener l) {
        try {
            listener = l;
            // A listener set after notifyFinished is called here directly and then cleared, so the
            // posted task skips it.
            if (finished && listener != null) {
                listener.onFinish();
                listener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyFinished() {
        finished = true;
        ThreadHelper.post(new SplashFinishTask());
    }

    public static String getVideoUri(Context context) {
        StringBuilder vp = new StringBuilder("android.resource://");
        vp.append(context.getPackageName());
        vp.append("/");
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            vp.append(getRawResourceId(context, "lg_splash_effect_portrait", R.raw.lg_splash_effect_portrait));
        } else {
            vp.append(getRawResourceId(context, "lg_splash_effect_landscape", R.raw.lg_splash_effect_landscape));
        }
        return vp.toString();
    }

    public static String getVideoName(Context context) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return portraitVideoName;
        } else {
            return landscapeVideoName;
        }
    }

    private static void reportLaunchVideoShow() {
        try {
            Map<String, String> args = new HashMap<>();
            args.put("launchvideo_show", "video_show");
            PageStater.onEvent("ohayoo_sdk_launchvideo", args);
        } catch (Exception e) {
            //nothing
        }
    }

    private static int getRawResourceId(Context context, String name, int defaultValue) {
        try {
            // getIdentifier returns 0 when no raw resource has this name, which selects
            // defaultValue; a thrown exception selects it too.
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            return id == 0 ? defaultValue : id;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    interface PlayerFactory {
        VideoPlayer createPlayer(Context context, int playerType);
    }

    /**
     * Adds the player's view to fill parent, sets the URI from the parent context's orientation,
     * and starts playback at once. Callers attach listeners only after play has been called.
     */
    public static VideoPlayer addPlayer(ViewGroup parent) {
        Context context = parent.getContext();
        VideoPlayer player = playerFactory.createPlayer(parent.getContext(), TEXTURE_PLAYER);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(player.getView(), lp);
        player.setUri(getVideoUri(context));
        player.play();
        return player;
    }

    public static void attachPlayer(Activity activity) {
        SplashViewHelper.attachPlayer(activity);
    }

    /**
     * 展示开屏特效
     *
     * @param portrait 横屏或是竖屏
     */
    public static void playBrandEffect(Activity context, boolean portrait) {
        Logger.logDebug("playSplashBrandEffect,屏幕方向：" + portrait);
        // The caller's portrait flag, not the current configuration, picks the activity class;
        // overridePendingTransition(0, 0) below runs right after the start.
        Intent i = new Intent(context, portrait ? SplashEffectPortraitActivity.class : SplashEffectLandscapeActivity.class);
        i.addFlags(65536);
        ActivityHelper.startActivity(context, i, new SplashStartCallback());
        //禁用系统的转场动画
        context.overridePendingTransition(0, 0);
    }
}
