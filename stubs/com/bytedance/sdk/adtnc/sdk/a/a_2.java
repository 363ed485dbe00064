// Stand-in for the TNC SDK (com.bytedance.sdk.adtnc): the request part of a report.
package com.bytedance.sdk.adtnc.sdk.a;

public class a_2 {
    public final String a;

    public a_2(String url) {
        this.a = url;
    }
}
