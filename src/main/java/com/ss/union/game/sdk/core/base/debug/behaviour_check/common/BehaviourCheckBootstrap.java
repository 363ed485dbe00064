/*
 * Starts behaviour checking by triggering the account behaviour report first and then the
 * detection report, each through a single static call.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.AccountBehaviourReporter;
import com.ss.union.game.sdk.core.base.detection.report.DetectionReportLauncher;

public class BehaviourCheckBootstrap {
    public static void init() {
        AccountBehaviourReporter.reportAccountBehaviour();
        DetectionReportLauncher.startDetectionReport();
    }
}
