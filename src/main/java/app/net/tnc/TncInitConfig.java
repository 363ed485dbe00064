/*
 * Configuration handed to the SDK by TncUtils.init. It carries the context and key given at
 * construction. Its overrides return those two values plus fixed ones: a list of three host names,
 * true and zero.
 */
package app.net.tnc;

import android.content.Context;

/**
 * 天网 SDK 的初始化配置
 */
final class TncInitConfig extends com.bytedance.sdk.adtnc.sdk.b.a_2 {
    final Context context;
    final String key;

    TncInitConfig(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public Context a() {
        return context;
    }

    @Override
    public String c() {
        return key;
    }

    @Override
    public String[] g() {
        return new String[]{"dm.tnc.example", "dm-hl.tnc.example", "dm-lq.tnc.example"};
    }


    @Override
    public boolean b() {
        return true;
    }

    @Override
    public int d() {
        return 0;
    }
}
