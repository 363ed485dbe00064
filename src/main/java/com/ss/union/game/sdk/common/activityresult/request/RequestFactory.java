/*
 * Builds a Request from an intent, or returns null when the intent is null.
 */
package com.ss.union.game.sdk.common.activityresult.request;

import android.content.Intent;

public class RequestFactory {
    public static Request create(Intent intent) {
        return intent == null ? null : new Request(intent);
    }
}
