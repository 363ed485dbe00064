/*
 * String keys for the detection types and the int states stored for each check.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.constants;

public class LGDetectionConstant {
    public static class DetectionType {
        public static final String INIT = "init";
        public static final String PRIVACY = "privacy";
        public static final String APP_LOG = "app_log";
        public static final String AD = "ad";
    }

    public static class DetectionState {
        /**
         * The report compares stored states only with FAIL, so any other value counts as passing.
         */
        public static final int FAIL = 0;
        public static final int PASS = 1;
    }
}
