/*
 * Relays the HTTP library's callbacks for a POST whose body is parsed as a JSON object to an
 * app-level NetListener. Each hook casts the builder to OkPostBuilder and calls a dispatch method
 * that runs the superclass version first. Start, end and progress notify the listener directly
 * when it is non-null, passing the PostRequestBuilder's self reference. Error and success work
 * differently from the JSON-array callback: they delegate to the client helper's dispatchJsonError
 * and dispatchJsonResponse, so the helper, not this class, decides how those two events reach the
 * listener.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkPostBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONObject;

import app.net.api.NetListener;

/**
 * 解析成JSON对象的回调
 */
class JsonObjectPostCallback extends NetCallback {

    final NetListener listener;
    final PostRequestBuilder request;

    JsonObjectPostCallback(PostRequestBuilder request, NetListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void dispatchStart(OkPostBuilder builder) {
        super.onNetStart(builder);
        if (listener != null) {
            listener.onNetStart(request.self);
        }
    }

    public void dispatchEnd(OkPostBuilder builder) {
        super.onNetEnd(builder);
        if (listener != null) {
            listener.onNetEnd(request.self);
        }
    }

    @Override
    public void onNetEnd(NetBuilder builder) {
        dispatchEnd((OkPostBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse response) {
        dispatchError((OkPostBuilder) builder, response);
    }

    @Override
    public void onNetProgress(NetBuilder builder, float progressLoad, float progressTotal, float progressRate) {
        dispatchProgress((OkPostBuilder) builder, progressLoad, progressTotal, progressRate);
    }

    @Override
    public void onNetStart(NetBuilder builder) {
        dispatchStart((OkPostBuilder) builder);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
        dispatchSuccess((OkPostBuilder) builder, response);
    }

    public void dispatchError(OkPostBuilder builder, NetResponse<JSONObject, OkPostBuilder> resp) {
        super.onNetError(builder, resp);
        // The listener is handed over as is, even when null, because no null check is done on this
        // path.
        request.helper.dispatchJsonError(request.self, resp, listener);
    }

    public void dispatchSuccess(OkPostBuilder builder, NetResponse<JSONObject, OkPostBuilder> resp) {
        super.onNetSuccess(builder, resp);
        request.helper.dispatchJsonResponse(request.self, resp, listener);
    }

    public void dispatchProgress(OkPostBuilder builder, float progressLoad, float progressTotal, float progressRate) {
        super.onNetProgress(builder, progressLoad, progressTotal, progressRate);
        if (listener != null) {
            listener.onNetProgress(request.self, progressLoad, progressTotal, progressRate);
        }
    }
}
