/*
 * Bridges the detection report request back into the detail fragment. A failure is logged with its
 * code and message and switches the fragment to its retry view. A success hands the report to
 * showReport, which lists it.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.callback.DetectionCallback;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

class DetectionReportCallback implements DetectionCallback<DetectionReport> {
    final LGAutomaticDetectionDetailFragment fragment;

    DetectionReportCallback(LGAutomaticDetectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int code, String message) {
        LogCoreUtils.logAutomaticDetection
                ("LGAutomaticDetectionDetailFragment code = " + code + "--message = " + message);
        fragment.showRetry();
    }

    @Override
    public void onSuccess(DetectionReport data) {
        fragment.showReport(data);
    }
}
