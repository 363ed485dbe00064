/*
 * One callback type that receives both success and failure results.
 */
package com.ss.union.game.sdk.common.activityresult.callback;

public interface ResultCallback extends SuccessCallback, FailureCallback {
}
