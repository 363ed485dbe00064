/*
 * Resolves hostnames for OkHttp by choosing between a registered resolver and the system resolver.
 * init registers a VdnsConfig and sets the shared initialized flag. lookup uses the registered
 * resolver, falling back to the system one, only when init has run and a non-empty host is given;
 * otherwise it goes straight to the system resolver.
 */
package app.dns;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Dns;

import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class VdnsUtils {
    private static final String TAG = "VDNSUtils";
    /**
     * Nothing ever resets this to false, so after one init every later lookup with a non-empty
     * host takes the cached path.
     */
    private static volatile boolean initialized = false;

    public static synchronized void init(Context context, String host) {
        LogUtil.log(TAG, "start init");
        initialized = true;
        com.bytedance.sdk.b.a_2.a().a(new VdnsConfig(context, host));
    }

    // Falls back to the system resolver when the cached resolver returns nothing.
    private static List<InetAddress> lookupCached(String host, String hostname) throws UnknownHostException {
        List<InetAddress> addressList = com.bytedance.sdk.b.a_2.a().a(host, hostname);
        if (addressList == null || addressList.size() <= 0) {
            addressList = Dns.SYSTEM.lookup(hostname);
        }
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        return addressList;
    }

    private static List<InetAddress> lookupSystem(String host, String hostname) throws UnknownHostException {
        List<InetAddress> addressList = Dns.SYSTEM.lookup(hostname);
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        return addressList;
    }

    /**
     * This method and init both lock the class, so a lookup that starts while init is running
     * waits until registration finishes.
     */
    static synchronized List<InetAddress> lookup(String host, String hostname) throws UnknownHostException {
        if (initialized && !TextUtils.isEmpty(host)) {
            LogUtil.log(TAG, "lookup hasInit true");
            return lookupCached(host, hostname);
        }
        LogUtil.log(TAG, "lookup hasInit false " + host);
        return lookupSystem(host, hostname);
    }
}
