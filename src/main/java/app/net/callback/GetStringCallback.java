/*
 * Bridges the network library's callback for a GET with string response data to the app's
 * NetListener. Each of the five events (start, progress, success, error, end) first calls the base
 * NetCallback handler and then, if a listener is present, forwards it with the request's self
 * reference. Success and error responses go through the helper's toCallbackResponse, which keeps
 * the String data and attaches the request. Progress values are passed on as they arrive, with no
 * scaling.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkGetBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import app.net.api.NetListener;

class GetStringCallback extends NetCallback {

    final GetRequestImpl request;
    /**
     * Null is allowed; then events reach only the base handlers.
     */
    final NetListener callback;

    GetStringCallback(GetRequestImpl request, NetListener callback) {
        this.request = request;
        this.callback = callback;
    }

    public void notifyStart(OkGetBuilder builder) {
        super.onNetStart(builder);
        if (callback != null) {
            callback.onNetStart(request.self);
        }
    }

    public void notifyEnd(OkGetBuilder builder) {
        super.onNetEnd(builder);
        if (callback != null) {
            callback.onNetEnd(request.self);
        }
    }

    // Narrow the builder type and forward to the typed handlers.
    @Override
    public void onNetEnd(NetBuilder builder) {
        notifyEnd((OkGetBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse response) {
        notifyError((OkGetBuilder) builder, response);
    }

    @Override
    public void onNetProgress(NetBuilder builder, float itemsCompletedSoFar, float itemsTotal, float percentageCompleted) {
        // Progress events are narrowed like the other events, so a non-GET builder would fail the
        // cast here too.
        notifyProgress((OkGetBuilder) builder, itemsCompletedSoFar, itemsTotal, percentageCompleted);
    }

    @Override
    public void onNetStart(NetBuilder builder) {
        notifyStart((OkGetBuilder) builder);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
        notifySuccess((OkGetBuilder) builder, response);
    }

    public void notifyError(OkGetBuilder builder, NetResponse<String, OkGetBuilder> response) {
        super.onNetError(builder, response);
        if (callback != null) {
            // Uses toCallbackResponse rather than toResponseData because the data is already a
            // String and needs no RawResponse wrapper.
            callback.onNetError(request.self, request.helper.toCallbackResponse(request.self, response));
        }
    }

    public void notifySuccess(OkGetBuilder builder, NetResponse<String, OkGetBuilder> response) {
        super.onNetSuccess(builder, response);
        if (callback != null) {
            callback.onNetSuccess(request.self, request.helper.toCallbackResponse(request.self, response));
        }
    }

    public void notifyProgress(OkGetBuilder builder, float itemsCompletedSoFar, float itemsTotal, float percentageCompleted) {
        // The base handler sees progress before the listener does.
        super.onNetProgress(builder, itemsCompletedSoFar, itemsTotal, percentageCompleted);
        if (callback != null) {
            // The three floats are forwarded unchanged, so any units or ranges are whatever the
            // library reports.
            callback.onNetProgress(request.self, itemsCompletedSoFar, itemsTotal, percentageCompleted);
        }
    }
}
