/*
 * Bridges a download whose body is parsed as a JSONObject to a NetListener, substituting
 * owner.self for the OkDownloadBuilder in every event. Error and success responses are converted
 * by owner.client.toCallbackResponse and go straight to the listener, not through the client's
 * dispatchJsonResponse or dispatchJsonError as in JsonObjectForwardCallback. Start, end and
 * progress carry no response to convert and are relayed as they arrive.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkDownloadBuilder;

import app.net.api.NetListener;

import org.json.JSONObject;

/**
 * JSON对象下载回调处理器
 * 处理JSON对象形式的下载请求回调事件
 */
class JsonObjectDownloadCallback extends NetCallback<JSONObject, OkDownloadBuilder> {
    final DownloadRequestImpl owner;      // 持有的DownloadRequest引用
    final NetListener listener;       // 网络请求监听器

    /**
     * 构造函数
     * @param owner DownloadRequest实例
     * @param listener 网络请求监听器
     */
    JsonObjectDownloadCallback(DownloadRequestImpl owner, NetListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * 下载开始通知
     * 当下载任务开始执行时调用
     * @param client OkDownloadBuilder实例
     */
    @Override
    public void onNetStart(OkDownloadBuilder client) {
        // Superclass handling runs even when no listener is set; only the relay below is skipped
        // for a null listener.
        super.onNetStart(client);
        if (listener != null) {
            listener.onNetStart(owner.self);
        }
    }

    /**
     * 下载结束通知
     * 当下载任务结束时调用
     * @param client OkDownloadBuilder实例
     */
    @Override
    public void onNetEnd(OkDownloadBuilder client) {
        super.onNetEnd(client);
        if (listener != null) {
            listener.onNetEnd(owner.self);
        }
    }

    /**
     * 下载失败通知
     * 通过toCallbackResponse转换响应后通知监听器
     * @param client OkDownloadBuilder实例
     * @param response 网络响应数据
     */
    @Override
    public void onNetError(OkDownloadBuilder client, NetResponse<JSONObject, OkDownloadBuilder> response) {
        super.onNetError(client, response);
        if (this.listener != null) {
            listener.onNetError(owner.self, owner.client.toCallbackResponse(owner.self, response));
        }
    }


    /**
     * On success the converted response, not the library one, reaches the listener, with
     * owner.self as the request argument.
     */
    @Override
    public void onNetSuccess(OkDownloadBuilder client, NetResponse<JSONObject, OkDownloadBuilder> response) {
        super.onNetSuccess(client, response);
        if (this.listener != null) {
            listener.onNetSuccess(owner.self, owner.client.toCallbackResponse(owner.self, response));
        }
    }

    @Override
    public void onNetProgress(OkDownloadBuilder client, float currentSize, float totalSize, float smoothSpeed) {
        super.onNetProgress(client, currentSize, totalSize, smoothSpeed);
        if (this.listener != null) {
            // Sizes and speed pass through as raw floats; no percentage is derived here, so a
            // listener wanting one divides, for example currentSize 512 over totalSize 2048 gives
            // 25 percent, and must handle a totalSize of zero itself.
            listener.onNetProgress(owner.self, currentSize, totalSize, smoothSpeed);
        }
    }
}
