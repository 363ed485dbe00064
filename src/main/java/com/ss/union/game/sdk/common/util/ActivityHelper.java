/*
 * Tracks the app's activities through one set of lifecycle callbacks registered by init: a list of
 * created, not yet destroyed activities, a weak reference to the top one, and a count of started
 * activities. The count's step from 0 to 1 reports foreground, and its step from 1 to 0 reports
 * background, to the state listeners. Other helpers register extra callbacks on the Application
 * held by AppContext, start activities with a callback, and read or set orientation. Nothing is
 * tracked until init has run.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities through the Application's lifecycle callbacks.
 */
public class ActivityHelper {

    public interface AppStateListener {
        void onForeground(Activity activity);

        void onBackground();
    }

    public interface StartCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    /**
     * Empty implementations of every lifecycle callback, so subclasses override only the ones they
     * need.
     */
    public abstract static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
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
        public void onActivityPaused(Activity activity) {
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

    /**
     * Created, not yet destroyed activities in creation order; these are strong references, so
     * each activity stays held until its onActivityDestroyed.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static final List<AppStateListener> STATE_LISTENERS = new ArrayList<>();
    /**
     * Weak so that a top activity nobody else holds can still be collected; get may then return
     * null.
     */
    private static WeakReference<Activity> top = new WeakReference<>(null);
    /**
     * Started minus stopped activities since init, never driven below 0.
     */
    static int startedCount;
    private static Application tracked;

    /**
     * One shared callbacks instance, registered by init once per Application.
     */
    private static final Application.ActivityLifecycleCallbacks TRACKER = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITIES.add(activity);
            // A newly created activity becomes top at once, even before it resumes.
            top = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment means only the start that moves the count from 0 to 1 signals
            // foreground; when switching activities the new one starts before the old one stops,
            // so the count goes 1, 2, 1 and nothing fires.
            if (startedCount++ == 0) {
                // Iterates over a copy, so a listener may add listeners while being notified.
                for (AppStateListener l : new ArrayList<>(STATE_LISTENERS)) {
                    l.onForeground(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            top = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The check for a positive count keeps an unmatched stop, e.g. from an activity
            // started before init, from driving the count negative.
            if (startedCount > 0 && --startedCount == 0) {
                for (AppStateListener l : new ArrayList<>(STATE_LISTENERS)) {
                    l.onBackground();
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
            // Only when the destroyed activity was top does top fall back, to the most recently
            // created survivor, or to null when none remain.
            if (top.get() == activity) {
                top = new WeakReference<>(ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1));
            }
        }
    };

    /** Starts tracking the activities of the context's Application. */
    public static synchronized void init(Context context) {
        // Casts the application context, so the given context must belong to an app whose
        // application context is an Application.
        Application application = (Application) context.getApplicationContext();
        // Registering only for a new Application keeps the callbacks from running twice per event,
        // which would double-count starts; switching Application resets all tracked state.
        if (tracked != application) {
            tracked = application;
            ACTIVITIES.clear();
            top = new WeakReference<>(null);
            startedCount = 0;
            application.registerActivityLifecycleCallbacks(TRACKER);
        }
    }

    /**
     * Returns null before init, after every activity is destroyed, or once the referenced activity
     * has been collected.
     */
    public static Activity getTopActivity() {
        return top.get();
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * Goes through AppContext rather than the Application given to init, so AppContext.init must
     * have run first.
     */
    public static void registerCallback(Application.ActivityLifecycleCallbacks callback) {
        AppContext.getApplication().registerActivityLifecycleCallbacks(callback);
    }

    public static void registerLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        registerCallback(callback);
    }

    public static void registerActivityCallback(Application.ActivityLifecycleCallbacks callback) {
        registerCallback(callback);
    }

    public static void unregisterCallback(Application.ActivityLifecycleCallbacks callback) {
        AppContext.getApplication().unregisterActivityLifecycleCallbacks(callback);
    }

    public static void unregisterActivityCallback(Application.ActivityLifecycleCallbacks callback) {
        unregisterCallback(callback);
    }

    public static void addAppStateListener(AppStateListener listener) {
        // Not synchronized and not deduplicated; a listener added twice is notified twice.
        STATE_LISTENERS.add(listener);
    }

    /**
     * onSuccess runs outside the try, so an exception it throws propagates instead of being
     * reported through onFailure.
     */
    public static void startActivity(Activity activity, Intent intent, StartCallback callback) {
        try {
            activity.startActivity(intent);
        } catch (Throwable t) {
            callback.onFailure(t);
            return;
        }
        callback.onSuccess();
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Sets the requested orientation and returns the one it replaces. */
    public static int setScreenOrientation(Activity activity, int orientation) {
        // The returned value lets the caller restore the earlier orientation with a second call.
        int old = activity.getRequestedOrientation();
        activity.setRequestedOrientation(orientation);
        return old;
    }

    public static void finishAllActivities() {
        // Works on a copy because each finished activity is later removed from the list by
        // onActivityDestroyed; activities are only asked to finish, and the list empties as each
        // one is destroyed.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
