/*
 * VAppApi.wrapCallback passes a reply's data object through parseResponse into onSuccess, or calls
 * onFailure.
 */
package com.ss.union.game.sdk.core.vapp;

import android.support.annotation.Nullable;

import org.json.JSONObject;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String errMsg, @Nullable JSONObject data);

    public abstract T parseResponse(JSONObject jsonObject);
}
