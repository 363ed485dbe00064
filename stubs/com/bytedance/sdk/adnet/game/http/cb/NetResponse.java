// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): the result of one request.
package com.bytedance.sdk.adnet.game.http.cb;

import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import java.util.Map;

public class NetResponse<T, B extends NetBuilder> {
    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_IO_ERROR = 10003;
    public static final int CODE_PARSE_ERROR = 10004;
    public static final int CODE_HTTP_ERROR = 10006;

    public T data;
    public int code;
    public String message;
    public int httpCode;
    public String httpMessage;
    public String httpBody;
    public Throwable error;
    public Map<String, String> headers;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
