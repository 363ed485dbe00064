/*
 * Receives the HTTP library's callbacks for a POST whose body is parsed as a JSON array and relays
 * them to an app-level NetListener. Each overridden hook casts the library builder to
 * OkPostBuilder and hands off to the matching dispatch method. That method calls the superclass
 * version first and then notifies the listener, if one was given, passing the wrapping
 * PostRequestBuilder's self reference rather than the library builder. Error and success responses
 * go through the client helper's toCallbackResponse, so the listener receives a NetResponse2 typed
 * to PostRequest; progress values pass through unchanged.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkPostBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONArray;

import app.net.api.NetListener;

/**
 * JSON数组POST回调
 */
class JsonArrayPostCallback extends NetCallback {

    /**
     * May be null; every dispatch method checks it before calling it.
     */
    final NetListener listener;
    final PostRequestBuilder request;

    JsonArrayPostCallback(PostRequestBuilder request, NetListener listener) {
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

    public void dispatchError(OkPostBuilder builder, NetResponse<JSONArray, OkPostBuilder> resp) {
        super.onNetError(builder, resp);
        if (listener != null) {
            listener.onNetError(request.self, request.helper.toCallbackResponse(request.self, resp));
        }
    }

    public void dispatchSuccess(OkPostBuilder builder, NetResponse<JSONArray, OkPostBuilder> resp) {
        super.onNetSuccess(builder, resp);
        if (listener != null) {
            listener.onNetSuccess(request.self, request.helper.toCallbackResponse(request.self, resp));
        }
    }

    /**
     * Loaded amount, total and rate are forwarded exactly as the library reports them, with no
     * scaling or rounding.
     */
    public void dispatchProgress(OkPostBuilder builder, float progressLoad, float progressTotal, float progressRate) {
        super.onNetProgress(builder, progressLoad, progressTotal, progressRate);
        if (listener != null) {
            listener.onNetProgress(request.self, progressLoad, progressTotal, progressRate);
        }
    }
}
