package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkDownloadBuilder;

import app.net.api.NetListener;

import java.io.File;

/**
 * 文件下载回调处理器
 * 处理文件下载过程中的各种事件：开始、进度、成功、失败
 */
class FileDownloadCallback extends NetCallback<File, OkDownloadBuilder> {
    /**
     * The listener sees events tagged with this request, never with the builder the library passes
     * in.
     */
    final DownloadRequestImpl owner;      // 持有的DownloadRequest引用
    /**
     * May be null; every callback then only runs the base handling and reports nothing.
     */
    final NetListener listener;       // 网络请求监听器

    /**
     * 构造函数
     * @param owner DownloadRequest实例
     * @param listener 网络请求监听器
     */
    FileDownloadCallback(DownloadRequestImpl owner, NetListener listener) {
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
        // The base handler runs before the listener on every event here, so it has already seen
        // the event when the listener is told.
        super.onNetStart(client);
        if (listener != null) {
            // owner.self is passed instead of client, so listeners get the request object they
            // started with.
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
            // Called from the end hook, separate from the success and error hooks, so listeners
            // should not treat it as the outcome.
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
    public void onNetError(OkDownloadBuilder client, NetResponse<File, OkDownloadBuilder> response) {
        super.onNetError(client, response);
        if (this.listener != null) {
            // The library response is converted with owner.client before it reaches the listener,
            // so the listener never receives the library's NetResponse type.
            listener.onNetError(owner.self, owner.client.toCallbackResponse(owner.self, response));
        }
    }

    /**
     * 下载成功通知
     * 通过toCallbackResponse转换响应后通知监听器
     * @param client OkDownloadBuilder实例
     * @param response 网络响应数据
     */
    @Override
    public void onNetSuccess(OkDownloadBuilder client, NetResponse<File, OkDownloadBuilder> response) {
        super.onNetSuccess(client, response);
        if (this.listener != null) {
            // Success uses the same conversion as the error path, so both outcomes reach the
            // listener in one response type.
            listener.onNetSuccess(owner.self, owner.client.toCallbackResponse(owner.self, response));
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
            // Sizes and speed are forwarded exactly as the library reports them, as floats, with
            // no scaling or rounding here.
            listener.onNetProgress(owner.self, currentSize, totalSize, smoothSpeed);
        }
    }
}
