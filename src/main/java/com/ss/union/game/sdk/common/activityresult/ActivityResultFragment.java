/*
 * Headless fragment that starts its request in onCreate once added, and removes itself when the
 * result arrives, when the request throws, or when there is no request. It reports through
 * ResultFragmentCallback, and in both reporting paths the removal is queued before the callback
 * runs.
 */
package com.ss.union.game.sdk.common.activityresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.ss.union.game.sdk.common.activityresult.request.Request;

/**
 * 无界面的辅助 fragment：添加后发起请求，收到结果后回调并移除自己
 */
public class ActivityResultFragment extends Fragment {
    /**
     * Fixed request code; onActivityResult does not compare it, so any result delivered to this
     * fragment is forwarded.
     */
    private static final int REQUEST_CODE = 0x1F0;

    interface ResultFragmentCallback {
        void onResult(int requestCode, int resultCode, Intent data);

        void onError(Throwable e);
    }

    private Request request;
    private ResultFragmentCallback callback;

    static ActivityResultFragment newInstance(Request request, ResultFragmentCallback callback) {
        ActivityResultFragment fragment = new ActivityResultFragment();
        fragment.request = request;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null request, as RequestFactory returns for a null intent, means nothing to launch;
        // the fragment removes itself and no callback is made.
        if (request == null) {
            remove();
            return;
        }
        try {
            // The request starts from this fragment, so the result comes back to this fragment's
            // onActivityResult.
            request.start(this, REQUEST_CODE);
        } catch (Throwable e) {
            remove();
            callback.onError(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback gets the codes exactly as delivered, including a cancelled result.
        remove();
        callback.onResult(requestCode, resultCode, data);
    }

    private void remove() {
        // commitAllowingStateLoss avoids an exception when the host's state has already been
        // saved, at the cost that the removal may be lost if the state is restored.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
