/*
 * Carries one message across the WebView JavaScript bridge. parseJson fills the public fields from
 * a JSON string, and toJson writes them back under the same four keys that parseJson reads.
 */
package com.ss.union.game.sdk.common.webview.jsbridge;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeModel {
    @NonNull
    public String type;
    public JSONObject payload;

    public String requestId;
    /**
     * Defaults to true for models built in Java, but parseJson sets it to false when the key is
     * absent, because optBoolean falls back to false.
     */
    public boolean isBridgeEvent = true;

    private static final String TYPE_KEY = "type";
    private static final String PAYLOAD_KEY = "payload";
    private static final String REQUEST_ID_KEY = "requestId";
    private static final String BRIDGE_EVENT_KEY = "__isBridgeEvent__";

    public void parseJson(String jsonStr) {
        try {
            // On malformed JSON the exception is only printed and every field keeps its earlier
            // value. A missing type or requestId becomes an empty string, and a missing or
            // non-object payload becomes null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            type = jsonObject.optString(TYPE_KEY);
            payload = jsonObject.optJSONObject(PAYLOAD_KEY);
            requestId = jsonObject.optString(REQUEST_ID_KEY);
            isBridgeEvent = jsonObject.optBoolean(BRIDGE_EVENT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            // putOpt skips null values, so a null type, payload or requestId leaves its key out,
            // while the boolean flag is always written.
            jsonObject.putOpt(TYPE_KEY, type);
            jsonObject.putOpt(PAYLOAD_KEY, payload);
            jsonObject.putOpt(REQUEST_ID_KEY, requestId);
            jsonObject.putOpt(BRIDGE_EVENT_KEY, isBridgeEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
