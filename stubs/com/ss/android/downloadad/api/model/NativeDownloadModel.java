// Stand-in for the download library (com.ss.android.downloadad.api.model): a started download's model, kept across launches as JSON.
package com.ss.android.downloadad.api.model;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeDownloadModel {
    /**
     * Only these five fields are kept and written to JSON in this stub, while the library's model
     * holds many more fields, so anything beyond them does not survive a save and reload here.
     */
    private long id;
    private int downloadId;
    private String downloadUrl;
    private String packageName;
    private String appName;

    private NativeDownloadModel() {
    }

    public NativeDownloadModel(DownloadModel model, int downloadId) {
        id = model.getId();
        this.downloadId = downloadId;
        downloadUrl = model.getDownloadUrl();
        packageName = model.getPackageName();
        appName = model.getAppName();
    }

    public long getId() {
        return id;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public DownloadModel generateDownloadModel() {
        return new AdDownloadModel.Builder().setId(id).setDownloadUrl(downloadUrl)
                .setPackageName(packageName).setAppName(appName).build();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("download_id", downloadId).put("download_url", downloadUrl)
                    .putOpt("package_name", packageName).putOpt("app_name", appName);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static NativeDownloadModel fromJson(JSONObject json) {
        NativeDownloadModel model = new NativeDownloadModel();
        model.id = json.optLong("id");
        model.downloadId = json.optInt("download_id");
        model.downloadUrl = json.optString("download_url");
        model.packageName = json.optString("package_name");
        model.appName = json.optString("app_name");
        return model.id != 0 ? model : null;
    }
}
