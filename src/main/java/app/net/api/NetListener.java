/*
 * Defines the request result codes with their user-facing messages, plus a listener whose hooks
 * all default to doing nothing. Subclasses override only the events they need. NetResponse2
 * compares its code against these constants to choose a message.
 */
package app.net.api;

import app.net.response.NetResponse2;

public abstract class NetListener<T, R extends RequestBuilder2> {

    /**
     * Codes 10001 to 10007 each name a failure stage, and 10000 means success.
     * NetResponse2.getCode reports the HTTP status instead of 10006 and the server's own code
     * instead of 10007.
     */
    public static final int ERROR_CODE_NO_NETWORK = 10002;
    public static final int ERROR_CODE_PRE_REQUEST = 10001;
    public static final int ERROR_CODE_IO_EXCEPTION = 10003;
    public static final int ERROR_CODE_PARSE_BODY_EXCEPTION = 10004;
    public static final int ERROR_CODE_DATA_CONVERT = 10005;
    public static final int ERROR_CODE_HTTP_CODE_ERROR = 10006;
    public static final int ERROR_CODE_SERVER_ERROR = 10007;
    public static final int ERROR_CODE_REQUEST_SUCCESS = 10000;

    public static final String ERROR_CODE_NO_NETWORK_DESC = "网络异常，请保持网络连接畅通，再重新操作";
    public static final String ERROR_CODE_PRE_REQUEST_DESC = "网络请求失败，请重试(10001)";
    public static final String ERROR_CODE_IO_EXCEPTION_DESC = "网络请求失败，请重试(10003)";
    public static final String ERROR_CODE_PARSE_BODY_EXCEPTION_DESC = "网络请求失败，请重试(10004)";
    public static final String ERROR_CODE_DATA_CONVERT_DESC = "网络请求失败，请重试(10005)";
    public static final String ERROR_CODE_HTTP_CODE_ERROR_DESC = "网络请求失败，请重试(10006)";
    public static final String ERROR_CODE_SERVER_ERROR_DESC = "网络请求失败，请重试(100017)";
    public static final String ERROR_CODE_REQUEST_SUCCESS_DESC = "网络请求成功";


    public NetListener() {
    }

    public void onNetStart(R request) {
    }

    public void onNetError(R request, NetResponse2<T, R> response) {
    }

    public void onNetSuccess(R request, NetResponse2<T, R> response) {
    }

    public void onNetEnd(R request) {
    }

    public void onNetProgress(R request, float f, float f2, float f3) {
    }


}
