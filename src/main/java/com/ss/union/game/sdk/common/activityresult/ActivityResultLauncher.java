/*
 * Launches an Intent-based request from an activity, or from a fragment's activity, and passes the
 * outcome to the registered callbacks. Each request becomes a Request and is wrapped in an
 * ActivityResultFragment that holds fragmentCallback. That fragment is posted to the main thread
 * and later reports back through onResult or onError. RESULT_OK goes to success callbacks, while
 * RESULT_CANCELED and launch errors go to failure callbacks. ResultCallback instances receive both
 * kinds. The host activity and fragment are held only through weak references, so a launcher does
 * not keep them alive.
 */
package com.ss.union.game.sdk.common.activityresult;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.ss.union.game.sdk.common.activityresult.callback.FailureCallback;
import com.ss.union.game.sdk.common.activityresult.callback.ResultCallback;
import com.ss.union.game.sdk.common.activityresult.callback.SuccessCallback;
import com.ss.union.game.sdk.common.activityresult.request.Request;
import com.ss.union.game.sdk.common.activityresult.request.RequestFactory;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityResultLauncher {
    public static final String FRAGMENT_TAG = "ACTIVITY_RESULT_FRAGMENT_WEEE";

    /**
     * Weak, so a pending launcher does not keep the host alive; once the activity is collected,
     * launchRequest reports an error instead of launching.
     */
    private final Reference<Activity> activityRef;
    final Reference<Fragment> fragmentRef;

    /**
     * The callback lists are read at dispatch time, so callbacks added after a request is launched
     * still receive its asynchronous result. None are ever removed, so a launcher reused for
     * several requests notifies the same callbacks for each one.
     */
    private final List<ResultCallback> resultCallbacks = new ArrayList<>();
    private final List<SuccessCallback> successCallbacks = new ArrayList<>();
    private final List<FailureCallback> failureCallbacks = new ArrayList<>();

    /**
     * A single bridge handed to every ActivityResultFragment this launcher creates; it routes
     * fragment outcomes back into the dispatch methods.
     */
    final ActivityResultFragment.ResultFragmentCallback fragmentCallback =
            new ActivityResultFragment.ResultFragmentCallback() {
                @Override
                public void onResult(int requestCode, int resultCode, Intent data) {
                    dispatchResult(requestCode, resultCode, data);
                }

                @Override
                public void onError(Throwable e) {
                    dispatchError(e);
                }
            };

    public ActivityResultLauncher(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        } else {
            activityRef = new WeakReference<>(null);
        }
        fragmentRef = new WeakReference<>(null);
    }

    /**
     * The activity is taken from the fragment at construction time. A fragment that is not yet
     * attached yields no activity, and every later request then fails through onError.
     */
    public ActivityResultLauncher(Fragment fragment) {
        Activity activity = null;
        if (fragment != null) {
            activity = fragment.getActivity();
            fragmentRef = new WeakReference<>(fragment);
        } else {
            fragmentRef = new WeakReference<>(null);
        }
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        } else {
            activityRef = new WeakReference<>(null);
        }
    }

    /**
     * The callback is registered before launching, so it sees both the result and an immediate
     * failure when the activity is gone.
     */
    public static ActivityResultLauncher start(Activity activity, Intent intent, ResultCallback callback) {
        return new ActivityResultLauncher(activity).startForIntent(intent, callback);
    }

    public ActivityResultLauncher startForIntent(@Nullable Intent intent) {
        final Request request = RequestFactory.create(intent);
        return request(request);
    }

    public ActivityResultLauncher startForIntent(@Nullable Intent intent, @Nullable ResultCallback callback) {
        final Request request = RequestFactory.create(intent);
        return request(request, callback);
    }

    /**
     * A null request is ignored: nothing is launched and no callback fires.
     */
    public ActivityResultLauncher request(@Nullable Request request) {
        if (request != null) {
            launchRequest(request);
        }
        return this;
    }

    /**
     * The callback is registered only for a non-null request, so a null request leaves the
     * callback lists unchanged.
     */
    public ActivityResultLauncher request(@Nullable Request request, @Nullable ResultCallback callback) {
        if (request != null) {
            if (callback != null) {
                resultCallbacks.add(callback);
            }
            launchRequest(request);
        }
        return this;
    }

    /**
     * A missing or finishing activity is reported synchronously, before request() returns, so only
     * callbacks registered beforehand see that failure. Otherwise the fragment is created here but
     * added and started later on the main looper, so results always arrive asynchronously, even
     * when this is called from the main thread.
     */
    private void launchRequest(Request request) {
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            fragmentCallback.onError(new ActivityNotFoundException("activity is null or finished"));
            return;
        }
        final ActivityResultFragment fragment = ActivityResultFragment.newInstance(request, fragmentCallback);
        // 在主线程中添加结果 fragment 并启动请求
        new Handler(Looper.getMainLooper()).post(new ActivityStarterTask(this, activity, fragment));
    }

    /**
     * Typed callbacks run before ResultCallback instances. Result codes other than RESULT_OK and
     * RESULT_CANCELED, for example a custom code 2, reach no callback at all.
     */
    private void dispatchResult(int requestCode, int resultCode, Intent data) {
        final ActivityResultData rd = new ActivityResultData(this, requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            for (SuccessCallback callback : successCallbacks) {
                callback.onSuccess(rd);
            }
            for (ResultCallback callback : resultCallbacks) {
                callback.onSuccess(rd);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            for (FailureCallback callback : failureCallbacks) {
                callback.onFailure(rd);
            }
            for (ResultCallback callback : resultCallbacks) {
                callback.onFailure(rd);
            }
        }
    }

    /**
     * Errors go to the same listeners as a cancelled result, in the same order: failure callbacks
     * first, then ResultCallback instances.
     */
    private void dispatchError(Throwable e) {
        final ActivityResultData rd = new ActivityResultData(this, e);
        for (FailureCallback callback : failureCallbacks) {
            callback.onFailure(rd);
        }
        for (ResultCallback callback : resultCallbacks) {
            callback.onFailure(rd);
        }
    }

    /**
     * Null callbacks are skipped, and the launcher is returned for chaining.
     */
    public ActivityResultLauncher addSuccessCallback(SuccessCallback callback) {
        if (callback != null) {
            successCallbacks.add(callback);
        }
        return this;
    }

    public ActivityResultLauncher addFailureCallback(FailureCallback callback) {
        if (callback != null) {
            failureCallbacks.add(callback);
        }
        return this;
    }
}
