/*
 * One key and value pair shown in the SDK params list, as stored by DetectionParamsApi.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.model;

public class DetectionParam {
    public final String key;
    private final String value;

    public DetectionParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
