package com.ss.union.game.sdk.core.base.event;

import android.app.Activity;

import com.ss.union.game.sdk.common.util.ActivityHelper;

/**
 * Uploads the cached events whenever an activity leaves the foreground.
 */
final class AppLifecycleListener extends ActivityHelper.ActivityLifecycleAdapter {
	@Override
	public void onActivityPaused(Activity activity) {
		// Runs on every pause, including switches between the app's own activities.
		PageStater.eagerFlush();
	}
}
