/*
 * Supplies settings to the resolver that VdnsUtils.init registers. It passes on the context and
 * host given at construction, a one-element server array holding a fixed host name, an empty
 * server array, and false from g().
 */
package app.dns;

import android.content.Context;

final class VdnsConfig extends com.bytedance.sdk.b.e.a.a_2 {
    final Context context;
    final String host;

    VdnsConfig(Context context, String host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public Context a() {
        return context;
    }

    @Override
    public String b() {
        return host;
    }

    @Override
    public String[] c() {
        // A new array is built on every call, so a caller that edits the returned array does not
        // change what later calls return.
        String[] backupServer = new String[1];
        backupServer[0] = "dig.bdurl.net";
        return backupServer;
    }

    @Override
    public String[] d() {
        String[] emptyServers = new String[0];
        return emptyServers;
    }

    @Override
    public boolean g() {
        return false;
    }
}
