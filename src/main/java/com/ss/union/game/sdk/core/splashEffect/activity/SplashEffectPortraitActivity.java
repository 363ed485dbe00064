package com.ss.union.game.sdk.core.splashEffect.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.core.splash.SplashEffect;

/**
 * Hosts the brand video: the player is added to the window's root, and when the video ends the
 * player view is removed from it, which closes this page.
 */
public class SplashEffectPortraitActivity extends Activity implements ViewGroup.OnHierarchyChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener is set before the player is attached, so the player's later removal is
        // seen.
        super.onCreate(savedInstanceState);
        ((ViewGroup) getWindow().getDecorView()).setOnHierarchyChangeListener(this);
        SplashEffect.attachPlayer(this);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    /**
     * Any child removed from the decor view closes the page, not just the player.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {
        finish();
        overridePendingTransition(0, 0);
    }
}
