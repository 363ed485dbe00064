// Stand-in for the download library (com.ss.android.download.api): the host's settings JSON.
package com.ss.android.download.api.config;

import org.json.JSONObject;

public interface DownloadSettings {
    JSONObject get();
}
