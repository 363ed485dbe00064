/*
 * Bridges the network library's callback for a GET with raw response data to the app's
 * NetListener. Each event first runs the base NetCallback handler and then, if a listener is set,
 * forwards the event with the request's self reference. Success and error responses are converted
 * by the request's helper via toResponseData, so listeners receive a RawResponse wrapper instead
 * of the OkHttp Response.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkGetBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;
import okhttp3.Response;

import app.net.api.NetListener;

class GetResponseCallback extends NetCallback {
    final GetRequestImpl request;
    /**
     * May be null; in that case only the base class handlers run.
     */
    final NetListener callback;

    GetResponseCallback(GetRequestImpl request, NetListener callback) {
        this.request = request;
        this.callback = callback;
    }

    public void notifyStart(OkGetBuilder builder) {
        // The base handler runs before the listener, so library-side bookkeeping happens first.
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
        // The cast throws ClassCastException if this callback is ever attached to a builder that
        // is not an OkGetBuilder.
        notifyEnd((OkGetBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse response) {
        notifyError((OkGetBuilder) builder, response);
    }

    @Override
    public void onNetStart(NetBuilder builder) {
        notifyStart((OkGetBuilder) builder);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
        notifySuccess((OkGetBuilder) builder, response);
    }

    public void notifyError(OkGetBuilder builder, NetResponse<Response, OkGetBuilder> response) {
        super.onNetError(builder, response);
        if (callback != null) {
            // Error and success share the same conversion, so the listener gets identical fields
            // on both paths.
            callback.onNetError(request.self, request.helper.toResponseData(request.self, response));
        }
    }

    public void notifySuccess(OkGetBuilder builder, NetResponse<Response, OkGetBuilder> response) {
        super.onNetSuccess(builder, response);
        if (callback != null) {
            callback.onNetSuccess(request.self, request.helper.toResponseData(request.self, response));
        }
    }

}
