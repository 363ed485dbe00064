package com.ss.union.game.sdk.core.base.debug.automatic_detection.model;

import java.util.List;

/**
 * One report: an item per detection type, in the order the types were first checked.
 */
public class DetectionReport {
    /**
     * Comes from BehaviourCheckRecord.generateId(); a new one for each generated report.
     */
    public final String reportId;
    public final List<DetectionItem> items;

    public DetectionReport(String reportId, List<DetectionItem> items) {
        this.reportId = reportId;
        this.items = items;
    }
}
