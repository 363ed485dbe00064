package com.ss.union.game.sdk.core.base.debug.automatic_detection.model;

import java.util.List;

/**
 * A detection type with its state (FAIL when any of its checks last failed) and one JSON object
 * per failed check, {"error": message}.
 */
public class DetectionItem {
    public final String name;
    private final int state;
    /**
     * Kept by reference, not copied.
     */
    private final List<String> details;

    /**
     * state is expected to be FAIL or PASS from LGDetectionConstant.DetectionState.
     */
    public DetectionItem(String name, int state, List<String> details) {
        this.name = name;
        this.state = state;
        this.details = details;
    }

    public int getState() {
        return state;
    }

    public List<String> getDetails() {
        return details;
    }
}
