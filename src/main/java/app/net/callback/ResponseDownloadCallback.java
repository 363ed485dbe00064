package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkDownloadBuilder;
import okhttp3.Response;

import app.net.api.NetListener;

/**
 * 响应体下载回调处理器
 * 处理文件下载过程中的各种事件：开始、进度、成功、失败
 * 与FileDownloadCallback的区别在于响应数据类型为Response，而非File
 */
class ResponseDownloadCallback extends NetCallback<Response, OkDownloadBuilder> {
    /**
     * The listener receives this request in each callback, not the library's builder.
     */
    final DownloadRequestImpl owner;      // 持有的DownloadRequest引用
    /**
     * May be null; every hook still calls its base handler but skips notification.
     */
    final NetListener listener;       // 网络请求监听器

    /**
     * 构造函数
     * @param owner DownloadRequest实例
     * @param listener 网络请求监听器
     */
    ResponseDownloadCallback(DownloadRequestImpl owner, NetListener listener) {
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
        // The base handler always runs first, whether or not a listener is attached.
        super.onNetStart(client);
        if (listener != null) {
            // owner.self identifies the request to the listener; the client argument is not passed
            // on.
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
            // This is a separate end hook and carries no result, so it does not tell success from
            // failure.
            listener.onNetEnd(owner.self);
        }
    }

    /**
     * 下载失败通知
     * 通过toResponseData转换响应后通知监听器
     * @param client OkDownloadBuilder实例
     * @param response 网络响应数据
     */
    @Override
    public void onNetError(OkDownloadBuilder client, NetResponse<Response, OkDownloadBuilder> response) {
        super.onNetError(client, response);
        if (this.listener != null) {
            // This type uses toResponseData rather than toCallbackResponse, because the payload is
            // a raw Response rather than parsed data.
            listener.onNetError(owner.self, owner.client.toResponseData(owner.self, response));
        }
    }

    /**
     * 下载成功通知
     * 通过toResponseData转换响应后通知监听器
     * @param client OkDownloadBuilder实例
     * @param response 网络响应数据
     */
    @Override
    public void onNetSuccess(OkDownloadBuilder client, NetResponse<Response, OkDownloadBuilder> response) {
        super.onNetSuccess(client, response);
        if (this.listener != null) {
            // Success goes through the same toResponseData conversion as errors, so listeners
            // handle one shape for both.
            listener.onNetSuccess(owner.self, owner.client.toResponseData(owner.self, response));
        }
    }

    /**
     * 下载进度更新通知
     * 当下载进度发生变化时调用
     * @param client OkDownloadBuilder实例
     * @param currentSize 当前下载大小
     * @param totalSize 总大小
     * @param smoothSpeed 平滑下载速度
     */
    @Override
    public void onNetProgress(OkDownloadBuilder client, float currentSize, float totalSize, float smoothSpeed) {
        super.onNetProgress(client, currentSize, totalSize, smoothSpeed);
        if (this.listener != null) {
            // Progress values are forwarded unchanged as floats.
            listener.onNetProgress(owner.self, currentSize, totalSize, smoothSpeed);
        }
    }

}
