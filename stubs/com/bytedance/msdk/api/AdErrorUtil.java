// Stand-in for the mediation ad SDK (com.bytedance.msdk): builds errors.
package com.bytedance.msdk.api;

public class AdErrorUtil {
    /** Load failure codes of this stand-in: an empty code id, and a slot naming no usable adapter. */
    public static final int ERROR_CODE_EMPTY_CODE_ID = 40001;
    public static final int ERROR_CODE_ADAPTER = 40002;

    public static AdError obtainAdError(int code, String message) {
        return new AdError(code, message);
    }
}
