/*
 * Static gateway between the network code and the SDK singleton. init registers a TncInitConfig
 * and sets the initialized flag. filterUrl, onResponse and onError forward to the SDK only once
 * that flag is set; before that they only log. Every method is synchronized on the class, so a
 * lookup or report cannot run while init is in progress.
 */
package app.net.tnc;

import android.content.Context;

import com.ss.union.game.sdk.common.util.log.LogUtil;

public class TncUtils {
    public static final String TAG = "VTncUtils";
    private volatile static boolean initialized = false;

    /**
     * 初始化天网
     */
    public synchronized static void init(Context context, String appId) {
        // The flag is set before the SDK call, so if that call throws, later lookups and reports
        // still forward to the SDK.
        TncUtils.initialized = true;
        LogUtil.log(TAG, "start init");
        com.bytedance.sdk.adtnc.a_2.a().a(new TncInitConfig(context, appId));
    }

    /**
     * 天网配置域名
     *
     * @param oldUrl 原域名
     * @return 返回原域名 or 天网配置域名
     */
    public synchronized static String filterUrl(String tncKey, String oldUrl) {
        if (initialized) {
            LogUtil.log(TAG, "filterUrl has Init true");
            return com.bytedance.sdk.adtnc.a_2.a().a(tncKey, oldUrl);
        } else {
            LogUtil.log(TAG, "filterUrl has Init false");
        }
        // Reached only before init, so requests keep their original host.
        return oldUrl;
    }

    /**
     * 上报请求成功结果
     *
     * @param requestRecord 包含地址的结构
     * @param responseRecord 包含返回值的结构
     */
    public synchronized static void onResponse(String tncKey, com.bytedance.sdk.adtnc.sdk.a.a_2 requestRecord, com.bytedance.sdk.adtnc.sdk.a.b_2 responseRecord) {
        if (initialized) {
            LogUtil.log(TAG, "onResponse Init true");
            com.bytedance.sdk.adtnc.a_2.a().a(tncKey, requestRecord, responseRecord);
        } else {
            LogUtil.log(TAG, "onResponse Init false");
        }
    }

    /**
     * 上报请求失败结果
     *
     * @param requestRecord 包含地址的结构
     * @param throwable 异常信息
     */
    public synchronized static void onError(String tncKey, com.bytedance.sdk.adtnc.sdk.a.a_2 requestRecord, Throwable throwable) {
        if (initialized) {
            LogUtil.log(TAG, "onError Init true");
            // Only the error report swallows SDK exceptions, so TncInterceptor's catch block can
            // still rethrow its original exception.
            try {
                com.bytedance.sdk.adtnc.a_2.a().a(tncKey, requestRecord, throwable);
            } catch (Throwable ignored) {
            }
        } else {
            LogUtil.log(TAG, "onError Init false");
        }
    }
}
