/*
 * Holds one request's outcome: parsed data, HTTP status, body, headers, any error, and the
 * originating request. A private code, compared against NetListener's constants, drives isSuccess,
 * isHttpError, isServerError, getCode and getMessage. setServerError switches that code to the
 * server-error state and records the server's own code and text, which those methods then report
 * in place of the internal values.
 */
package app.net.response;

import android.text.TextUtils;

import app.net.api.NetListener;
import app.net.api.RequestBuilder2;

import java.util.Map;

public class NetResponse2<T, R extends RequestBuilder2> {
    public Map<String, String> headers;
    public String httpBody;
    public T data;
    public int httpCode;
    public Throwable error;
    public String errorDetail;
    /**
     * Internal result code; only the constructor and setServerError assign it.
     */
    private int code;
    private String message;
    public int serverCode;
    public String serverMessage;
    public String serverDetail;
    public long durationMillis;
    public R request;

    public NetResponse2(T data, int httpCode, String errorDetail, String httpBody, int code, String message, Throwable error, Map<String, String> headers, R request) {
        this.data = data;
        this.code = code;
        this.message = message;
        this.httpCode = httpCode;
        this.errorDetail = errorDetail;
        this.httpBody = httpBody;
        this.error = error;
        this.headers = headers;
        this.request = request;
    }

    @Deprecated
    public String getHeader(String name) {
        // Exact-case map lookup; getHeaderIgnoreCase also finds keys that differ only in case.
        return !TextUtils.isEmpty(name) && this.headers != null ? this.headers.get(name) : null;
    }

    public String getHeaderIgnoreCase(String name) {
        if (!TextUtils.isEmpty(name) && this.headers != null) {
            // Linear scan that returns the first key matching without regard to case. With both
            // Content-Type and content-type present, the value returned depends on the map's
            // iteration order.
            for (String key : this.headers.keySet()) {
                if (name.equalsIgnoreCase(key)) {
                    return this.headers.get(key);
                }
            }
            return null;
        }
        return null;
    }

    public boolean isServerError() {
        return this.code == 10007;
    }

    public boolean isSuccess() {
        return this.code == 10000;
    }

    /**
     * Picks a message by code. For server and HTTP errors it prefers the recorded server message
     * or error detail, falling back to fixed text. Other known codes map to fixed text. An unknown
     * code, say 42, leaves msg null, so the message passed to the constructor is returned.
     */
    public String getMessage() {
        String msg = null;
        if (this.code == 10000) {
            msg = "success";
        } else if (this.code == 10007) {
            if (TextUtils.isEmpty(this.serverMessage)) {
                msg = NetListener.ERROR_CODE_SERVER_ERROR_DESC;
            } else {
                msg = this.serverMessage;
            }
        } else if (this.code == 10006) {
            if (TextUtils.isEmpty(this.errorDetail)) {
                msg = NetListener.ERROR_CODE_HTTP_CODE_ERROR_DESC;
            } else {
                msg = this.errorDetail;
            }
        } else if (this.code == 10002) {
            msg = NetListener.ERROR_CODE_NO_NETWORK_DESC;
        } else if (this.code == 10001) {
            msg = NetListener.ERROR_CODE_PRE_REQUEST_DESC;
        } else if (this.code == 10003) {
            msg = NetListener.ERROR_CODE_IO_EXCEPTION_DESC;
        } else if (this.code == 10004) {
            msg = NetListener.ERROR_CODE_PARSE_BODY_EXCEPTION_DESC;
        } else if (this.code == 10005) {
            msg = NetListener.ERROR_CODE_DATA_CONVERT_DESC;
        }
        return TextUtils.isEmpty(msg) ? this.message : msg;
    }

    public boolean isHttpError() {
        return this.code == 10006;
    }

    public int getCode() {
        // A server error reports the server's code instead of 10007, and an HTTP error reports the
        // status instead of 10006, so a 404 response yields 404.
        if (this.code == 10007) {
            return this.serverCode;
        }
        if (this.code == 10006) {
            return this.httpCode;
        }
        return this.code;
    }

    /**
     * Returns this for chaining; afterwards isServerError is true and isSuccess is false.
     */
    public NetResponse2 setServerError(int serverCode, String serverMessage, String serverDetail) {
        this.code = 10007;
        this.serverCode = serverCode;
        this.serverMessage = serverMessage;
        this.serverDetail = serverDetail;
        return this;
    }
}
