/*
 * Places the splash video player into an activity's view tree and removes it when playback stops.
 * attachPlayer finds the first FrameLayout under the decor view, lets SplashEffect.addPlayer fill
 * it with a playing video, and then hooks up a MediaPlayerListener. On error or completion,
 * detachView removes the view and calls SplashEffect.notifyFinished.
 */
package com.ss.union.game.sdk.core.splash.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.core.splash.SplashEffect;
import com.ss.union.game.sdk.core.splash.log.Logger;
import com.ss.union.game.sdk.core.splashEffect.view.VideoPlayer;

public class SplashViewHelper {
    static void detachView(VideoPlayer player) {
        try {
            View playerView = player.getView();
            ViewParent parent = playerView.getParent();
            // A view with no ViewGroup parent is left in place, but notifyFinished below still
            // runs, as it also does after a caught exception.
            if (parent instanceof ViewGroup) {
                playerView.setVisibility(View.GONE);
                ((ViewGroup) parent).removeView(playerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("视频结束页面异常: " + e.getMessage());
        }
        //播放开屏特效结束，回调监听
        SplashEffect.notifyFinished();
    }

    public static void attachPlayer(Activity activity) {
        FrameLayout parent = findFrameLayout(activity.getWindow().getDecorView());
        // When no FrameLayout is found, the flow finishes at once so the listener still gets
        // onFinish.
        if (parent == null) {
            Logger.logDebug("获取activity的布局失败");
            //播放开屏特效结束，回调监听
            SplashEffect.notifyFinished();
            return;
        }
        VideoPlayer player = SplashEffect.addPlayer(parent);
        player.setMediaPlayerListener(new MediaPlayerListener(player));
        TimeTracker.getDefault().logElapsed("设置完成");
    }

    private static FrameLayout findFrameLayout(View view) {
        // Depth-first pre-order search: a root that is itself a FrameLayout is returned without
        // visiting its children, and null means none was found.
        if (view instanceof FrameLayout) {
            return (FrameLayout) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childView = group.getChildAt(i);
                FrameLayout result = findFrameLayout(childView);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
