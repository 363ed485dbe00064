// Stand-in for the download library (com.ss.android.download.api): one event handed to DownloadEventLogger.
package com.ss.android.download.api.model;

import org.json.JSONObject;

public class DownloadEventModel {
    private final String tag;
    private final String label;
    private final JSONObject extra;

    public DownloadEventModel(String tag, String label, JSONObject extra) {
        this.tag = tag;
        this.label = label;
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
