package com.ss.union.game.sdk.core.base.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Uploads the cached events whenever an activity leaves the foreground.
 */
final class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityPaused(Activity activity) {
		PageStater.eagerFlush();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
