/*
 * Turns failed account, ad and pay API results into error events on the manager, and does nothing
 * until BehaviourCheckHelper is initialized. Each handler resolves the numeric code as an api-type
 * error in the EMPTY_DETAIL module. When only the module default matched, it also tells the
 * tracker that no specific entry exists. The event is posted even when no error resolved, and
 * getVisibleEvents then hides it.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.BehaviourCheckHelper;
import com.ss.union.game.sdk.core.base.detection.tracking.DetectionEventTracker;

/**
 * 行为检测上报工具
 */
public class BehaviourCheckReporter {

    public static String TAG = "LGBehaviourCheck";

    public static void handleReflectError(String errorMessage, Exception e) {
    }

    public static void handleAccountApiError(int code, String message) {
        if (!BehaviourCheckHelper.isInitialized()) {
            return;
        }
        // Code -1004 is skipped for account calls only; the ad and pay handlers make no such
        // exception.
        if (code == -1004) {
            return;
        }
        BehaviourCheckError error = BehaviourCheckError.of(BehaviourCheckError.TYPE_API, BehaviourCheckError.EMPTY_DETAIL, String.valueOf(code), message);
        if (error != null && error.usesDefault) {
            DetectionEventTracker.reportErrorNotFound("", "", String.valueOf(code), message);
        }
        // The message is used as the event text and, through the lookup, as the description when
        // the default entry matched.
        BehaviourCheckManager.getInstance().postErrorWithMessage(BehaviourCheckType.ACCOUNT, message, error);
    }

    public static void handleAdApiError(BehaviourCheckType type, int code, String message) {
        if (!BehaviourCheckHelper.isInitialized()) {
            return;
        }
        BehaviourCheckError error = BehaviourCheckError.of(BehaviourCheckError.TYPE_API, BehaviourCheckError.EMPTY_DETAIL, String.valueOf(code), message);
        if (error != null && error.usesDefault) {
            DetectionEventTracker.reportErrorNotFound("", "", String.valueOf(code), message);
        }
        BehaviourCheckManager.getInstance().postErrorWithMessage(type, message, error);
    }

    public static void handlePayApiError(int code, String message) {
        if (!BehaviourCheckHelper.isInitialized()) {
            return;
        }
        BehaviourCheckError error = BehaviourCheckError.of(BehaviourCheckError.TYPE_API, BehaviourCheckError.EMPTY_DETAIL, String.valueOf(code), message);
        if (error != null && error.usesDefault) {
            DetectionEventTracker.reportErrorNotFound("", "", String.valueOf(code), message);
        }
        BehaviourCheckManager.getInstance().postErrorWithMessage(BehaviourCheckType.PAY, message, error);
    }
}
