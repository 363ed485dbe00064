package com.ss.union.game.sdk.core.splashEffect.activity;

/**
 * The same page, declared in the manifest with a landscape orientation.
 */
public class SplashEffectLandscapeActivity extends SplashEffectPortraitActivity {
}
