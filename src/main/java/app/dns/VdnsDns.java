/*
 * Adapts OkHttp's Dns interface: each lookup passes the host stored at construction, together with
 * the requested hostname, to VdnsUtils.lookup.
 */
package app.dns;

import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class VdnsDns implements Dns {
    private String host;

    public VdnsDns(String host) {
        this.host = host;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return VdnsUtils.lookup(host, hostname);
    }
}
