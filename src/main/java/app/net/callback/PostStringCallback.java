/*
 * Bridges OkPostBuilder events for a POST whose body is read as a String to a NetListener. Each
 * overridden onNet method casts the builder to OkPostBuilder and calls the matching notify method.
 * That method runs the NetCallback superclass handler first and then, if a listener was given,
 * reports the event with request.self. Success and error responses are wrapped by the request's
 * helper through toCallbackResponse, as the JSON adapters do.
 */
package app.net.callback;

import app.net.api.NetListener;
import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkPostBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

class PostStringCallback extends NetCallback {
    final PostRequestBuilder request;
    /**
     * May be null; every notify method checks it, so without a listener only the superclass
     * handlers run.
     */
    final NetListener listener;

    PostStringCallback(PostRequestBuilder request, NetListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void notifySuccess(OkPostBuilder request, NetResponse<String, OkPostBuilder> response) {
        super.onNetSuccess(request, response);
        if (listener != null) {
            // The listener sees a NetResponse2 built from self and the builder's String response.
            listener.onNetSuccess(this.request.self, this.request.helper.toCallbackResponse(this.request.self, response));
        }
    }

    public void notifyError(OkPostBuilder request, NetResponse<String, OkPostBuilder> response) {
        super.onNetError(request, response);
        if (listener != null) {
            listener.onNetError(this.request.self, this.request.helper.toCallbackResponse(this.request.self, response));
        }
    }

    public void notifyStart(OkPostBuilder request) {
        super.onNetStart(request);
        if (listener != null) {
            listener.onNetStart(this.request.self);
        }
    }

    public void notifyEnd(OkPostBuilder request) {
        super.onNetEnd(request);
        if (listener != null) {
            listener.onNetEnd(this.request.self);
        }
    }

    /**
     * Progress values are passed through unchanged after the superclass handler sees them.
     */
    public void notifyProgress(OkPostBuilder request, float progressIndex, float progressCount, float speed) {
        super.onNetProgress(request, progressIndex, progressCount, speed);
        if (listener != null) {
            listener.onNetProgress(this.request.self, progressIndex, progressCount, speed);
        }
    }

    /**
     * The cast assumes registration on an OkPostBuilder; any other builder type throws
     * ClassCastException.
     */
    @Override
    public void onNetEnd(NetBuilder builder) {
        notifyEnd((OkPostBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse response) {
        notifyError((OkPostBuilder) builder, response);
    }

    @Override
    public void onNetProgress(NetBuilder builder, float progressIndex, float progressCount, float speed) {
        notifyProgress((OkPostBuilder) builder, progressIndex, progressCount, speed);
    }

    @Override
    public void onNetStart(NetBuilder builder) {
        notifyStart((OkPostBuilder) builder);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
        notifySuccess((OkPostBuilder) builder, response);
    }

}
