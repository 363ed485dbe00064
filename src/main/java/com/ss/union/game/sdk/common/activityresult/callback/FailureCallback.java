/*
 * Callback for a launch that failed, given its result data.
 */
package com.ss.union.game.sdk.common.activityresult.callback;

import com.ss.union.game.sdk.common.activityresult.ActivityResultData;

public interface FailureCallback {
    void onFailure(ActivityResultData data);
}
