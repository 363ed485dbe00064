// Stand-in for the TNC SDK (com.bytedance.sdk.adtnc): the init configuration the app supplies.
package com.bytedance.sdk.adtnc.sdk.b;

import android.content.Context;

public abstract class a_2 {
    public abstract Context a();

    public abstract boolean b();

    public abstract String c();

    public abstract int d();

    public abstract String[] g();
}
