// Stand-in for the VDNS SDK (com.bytedance.sdk.b): no HTTP DNS service here, so lookups answer nothing and callers fall back to the system resolver.
package com.bytedance.sdk.b;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private com.bytedance.sdk.b.e.a.a_2 config;

    public static a_2 a() {
        return INSTANCE;
    }

    public synchronized void a(com.bytedance.sdk.b.e.a.a_2 config) {
        this.config = config;
    }

    public List<InetAddress> a(String host, String hostname) {
        return Collections.emptyList();
    }
}
