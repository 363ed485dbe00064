// Stand-in for the VDNS SDK (com.bytedance.sdk.b): the init configuration the app supplies.
package com.bytedance.sdk.b.e.a;

import android.content.Context;

public abstract class a_2 {
    public abstract Context a();

    public abstract String b();

    public abstract String[] c();

    public abstract String[] d();

    public abstract boolean g();
}
