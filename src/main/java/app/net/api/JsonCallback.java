/*
 * Callback that receives either an error code and message, or a JSON object.
 */
package app.net.api;

import org.json.JSONObject;

public abstract class JsonCallback {
    public abstract void onError(int code, String message);

    public abstract void onSuccess(JSONObject json);
}
