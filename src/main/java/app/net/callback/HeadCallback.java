/*
 * Bridges the HTTP library's callback for a HEAD request to the app-level NetListener. Each
 * library hook (start, end, error, success) casts the generic builder to OkHeadBuilder and
 * forwards to a dispatch method. That method first runs the superclass handling and then, only if
 * a listener was supplied, notifies it with the request's self field in place of the library
 * builder. Error and success responses are converted by the request's adapter before they reach
 * the listener, so listeners never see the raw okhttp Response wrapper.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkHeadBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;
import okhttp3.Response;

import app.net.api.NetListener;

class HeadCallback extends NetCallback {

    final NetListener listener;
    final HeadRequestImpl request;

    HeadCallback(HeadRequestImpl request, NetListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void dispatchStart(OkHeadBuilder req) {
        super.onNetStart(req);
        if (listener != null) {
            listener.onNetStart(request.self);
        }
    }

    public void dispatchEnd(OkHeadBuilder req) {
        super.onNetEnd(req);
        if (listener != null) {
            listener.onNetEnd(request.self);
        }
    }

    @Override
    public void onNetEnd(NetBuilder builder) {
        // The cast assumes the library passes back an OkHeadBuilder; any other builder type throws
        // ClassCastException here.
        dispatchEnd((OkHeadBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse response) {
        dispatchError((OkHeadBuilder) builder, response);
    }

    @Override
    public void onNetStart(NetBuilder builder) {
        dispatchStart((OkHeadBuilder) builder);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
        dispatchSuccess((OkHeadBuilder) builder, response);
    }

    public void dispatchError(OkHeadBuilder builder, NetResponse<Response, OkHeadBuilder> resp) {
        super.onNetError(builder, resp);
        if (listener != null) {
            listener.onNetError(request.self, request.adapter.toResponseData(request.self, resp));
        }
    }

    public void dispatchSuccess(OkHeadBuilder builder, NetResponse<Response, OkHeadBuilder> resp) {
        super.onNetSuccess(builder, resp);
        if (listener != null) {
            listener.onNetSuccess(request.self, request.adapter.toResponseData(request.self, resp));
        }
    }
}
