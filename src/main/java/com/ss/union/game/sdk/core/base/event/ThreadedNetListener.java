/*
 * Wraps a NetListener so that each network callback first runs the base NetListener handling on
 * the calling thread and then queues the delegate's matching callback through TeaSafeThread. Each
 * onNet override casts the request to PostRequest and forwards it to its dispatch method. That
 * method builds one of the Net*Runnable classes, which reads the delegate back through this
 * object.
 */
package com.ss.union.game.sdk.core.base.event;

import org.json.JSONObject;

import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

class ThreadedNetListener extends NetListener {
    final CachedEventUploadStrategy owner;
    /**
     * May be null; then only the base handling runs and nothing is queued.
     */
    final NetListener delegate;

    ThreadedNetListener(CachedEventUploadStrategy owner, NetListener delegate) {
        super();
        this.owner = owner;
        this.delegate = delegate;
    }


    public void dispatchNetStart(PostRequest request) {
        super.onNetStart(request);
        if (delegate != null) {
            TeaSafeThread.getInst().ensureTeaThreadLite(new NetStartRunnable(this, request));
        }

    }

    public void dispatchNetEnd(PostRequest request) {
        super.onNetEnd(request);
        if (delegate != null) {
            TeaSafeThread.getInst().ensureTeaThreadLite(new NetEndRunnable(this, request));
        }
    }

    @Override
    public void onNetEnd(RequestBuilder2 request) {
        // The cast throws ClassCastException for any request builder that is not a PostRequest, so
        // this listener only works with post requests.
        this.dispatchNetEnd((PostRequest) request);
    }

    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 error) {
        this.dispatchNetError((PostRequest) request, error);
    }

    @Override
    public void onNetProgress(RequestBuilder2 request, float progressA, float progressB, float progressC) {
        this.dispatchNetProgress((PostRequest) request, progressA, progressB, progressC);
    }

    @Override
    public void onNetStart(RequestBuilder2 request) {
        this.dispatchNetStart((PostRequest) request);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        this.dispatchNetSuccess((PostRequest) request, response);
    }

    /**
     * The base handler runs first and synchronously. The delegate later gets the same request and
     * error objects inside NetErrorRunnable.
     */
    public void dispatchNetError(PostRequest request, NetResponse2<JSONObject, PostRequest> error) {
        super.onNetError(request, error);
        if (delegate != null) {
            TeaSafeThread.getInst().ensureTeaThreadLite(new NetErrorRunnable(this, request, error));
        }

    }

    public void dispatchNetSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);
        if (delegate != null) {
            TeaSafeThread.getInst().ensureTeaThreadLite(new NetSuccessRunnable(this, request, response));
        }

    }

    /**
     * The three progress values go to both the base handler and the delegate unchanged and in the
     * same order.
     */
    public void dispatchNetProgress(PostRequest request, float progressA, float progressB, float progressC) {
        super.onNetProgress(request, progressA, progressB, progressC);
        if (delegate != null) {
            TeaSafeThread.getInst().ensureTeaThreadLite(new NetProgressRunnable(this, request, progressA, progressB, progressC));
        }

    }
}
