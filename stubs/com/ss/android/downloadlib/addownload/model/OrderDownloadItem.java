// Stand-in for the download library (com.ss.android.downloadlib.addownload.model): one order in the order API's answer.
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;

import org.json.JSONObject;

public class OrderDownloadItem {
    public String bizType;
    public String orderId;
    public int orderStatus;
    public long nextRequestInterval;
    public boolean enableDownload;
    public AdDownloadModel downloadModel;
    public DownloadEventConfig eventConfig;

    public String getKey() {
        return bizType + orderId;
    }

    public static OrderDownloadItem fromJson(String bizType, JSONObject json) {
        OrderDownloadItem item = new OrderDownloadItem();
        item.bizType = bizType;
        item.orderId = json.optString("order_id");
        item.orderStatus = json.optInt("status");
        item.nextRequestInterval = json.optLong("next_request_interval");
        item.enableDownload = json.optBoolean("enable_download", true);
        item.downloadModel = new AdDownloadModel.Builder().setId(json.optLong("id"))
                .setDownloadUrl(json.optString("download_url")).setPackageName(json.optString("package_name"))
                .setAppName(json.optString("app_name")).setExtra(json.optJSONObject("extra")).build();
        item.eventConfig = new AdDownloadEventConfig.Builder().setClickButtonTag("order_download")
                .setClickItemTag("order_download").build();
        return item;
    }
}
