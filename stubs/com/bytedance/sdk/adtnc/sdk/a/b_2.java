// Stand-in for the TNC SDK (com.bytedance.sdk.adtnc): the response part of a report.
package com.bytedance.sdk.adtnc.sdk.a;

import java.util.Map;

public class b_2 {
    public final int a;
    public final Map<String, String> b;

    public b_2(int code, Map<String, String> headers) {
        this.a = code;
        this.b = headers;
    }
}
