/*
 * Swallows back-key presses on the view it is attached to by returning true, while every other key
 * returns false and goes on to normal handling.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.view.KeyEvent;
import android.view.View;

import com.ss.union.game.sdk.core.splash.log.Logger;

class BackKeyListener implements View.OnKeyListener {

    final VideoViewPlayer player;

    BackKeyListener(VideoViewPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.logDebug("成功拦截返回键");
            return true;
        }
        return false;
    }
}
