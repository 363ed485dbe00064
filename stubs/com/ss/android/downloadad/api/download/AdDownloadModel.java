// Stand-in for the download library (com.ss.android.downloadad.api): a download model built by the host.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadModel;

import org.json.JSONObject;

public class AdDownloadModel implements DownloadModel {
    private long id;
    private String versionName;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private long extraValue;
    private boolean isAd;
    private JSONObject extra;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public static class Builder {
        private final AdDownloadModel model = new AdDownloadModel();

        public Builder setId(long id) {
            model.id = id;
            return this;
        }

        public Builder setVersionName(String versionName) {
            model.versionName = versionName;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            model.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setPackageName(String packageName) {
            model.packageName = packageName;
            return this;
        }

        public Builder setAppName(String appName) {
            model.appName = appName;
            return this;
        }

        public Builder setExtraValue(long extraValue) {
            model.extraValue = extraValue;
            return this;
        }

        public Builder setIsAd(boolean isAd) {
            model.isAd = isAd;
            return this;
        }

        public Builder setExtra(JSONObject extra) {
            model.extra = extra;
            return this;
        }

        public AdDownloadModel build() {
            return model;
        }
    }
}
