// Stand-in for the download library (com.ss.android.downloadlib.addownload.model): a booked download, stored as a JSON string.
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.model.NativeDownloadModel;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderItem {
    public String orderId;
    public String bizType;
    public String orderUrl;
    public long orderTime;
    public long lastRequestTime;
    public long nextRequestInterval;
    public boolean eventV3;
    public AdDownloadModel downloadModel;

    public String getKey() {
        return bizType + orderId;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId).put("biz_type", bizType).putOpt("order_url", orderUrl)
                    .put("order_time", orderTime).put("last_request_time", lastRequestTime)
                    .put("next_request_interval", nextRequestInterval).put("event_v3", eventV3);
            if (downloadModel != null) {
                json.put("model", new NativeDownloadModel(downloadModel, 0).toJson());
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static OrderItem fromString(String value) {
        OrderItem item = new OrderItem();
        try {
            JSONObject json = new JSONObject(value);
            item.orderId = json.optString("order_id");
            item.bizType = json.optString("biz_type");
            item.orderUrl = json.optString("order_url", null);
            item.orderTime = json.optLong("order_time");
            item.lastRequestTime = json.optLong("last_request_time");
            item.nextRequestInterval = json.optLong("next_request_interval");
            item.eventV3 = json.optBoolean("event_v3");
            JSONObject model = json.optJSONObject("model");
            NativeDownloadModel nativeModel = model == null ? null : NativeDownloadModel.fromJson(model);
            if (nativeModel != null) {
                item.downloadModel = (AdDownloadModel) nativeModel.generateDownloadModel();
            }
        } catch (JSONException ignored) {
        }
        return item;
    }
}
