/*
 * Static helpers that run cookie operations against the NetClient singleton's cookie store. Each
 * method looks the store up again on every call and returns null or false when no store is set, so
 * none of them fails when cookies are off. URL strings are turned into OkHttp HttpUrl values
 * before they reach the store.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.NetClient;
import com.bytedance.sdk.adnet.game.http.cookie.ICookieStore;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.List;

public class CookieManager {

    /**
     * 添加Cookie
     *
     * @param url     网络地址
     * @param cookies 键值对
     */
    public static void saveCookies(String url, List<Cookie> cookies) {
        ICookieStore cookieStore = NetClient.getInstance().cookieStore();
        if (cookieStore != null) {
            // HttpUrl.parse returns null for a malformed URL, and that null is passed on to the
            // store unchanged.
            cookieStore.saveCookie(HttpUrl.parse(url), cookies);
        }
    }

    /**
     * 添加Cookie
     *
     * @param url 网络地址
     * @param c   键值对
     */
    public static void saveCookie(String url, Cookie c) {
        ICookieStore cookieStore = NetClient.getInstance().cookieStore();
        if (cookieStore != null) {
            cookieStore.saveCookie(HttpUrl.parse(url), c);
        }
    }

    public static boolean removeCookie(String url, Cookie c) {
        ICookieStore cookieStore = NetClient.getInstance().cookieStore();
        if (cookieStore != null) {
            return cookieStore.removeCookie(HttpUrl.parse(url), c);
        }
        return false;
    }

    public static List<Cookie> loadCookies(String url) {
        ICookieStore cookieStore = NetClient.getInstance().cookieStore();
        if (cookieStore != null) {
            return cookieStore.loadCookie(HttpUrl.parse(url));
        }
        // With no cookie store this returns null, not an empty list, so callers must check for
        // null.
        return null;
    }

    public static List<Cookie> getCookies(String url) {
        ICookieStore cookieStore = NetClient.getInstance().cookieStore();
        if (cookieStore != null) {
            // Uses the store's getCookie, which is a separate store method from the loadCookie
            // call in loadCookies.
            return cookieStore.getCookie(HttpUrl.parse(url));
        }
        return null;
    }

    public static List<Cookie> getAllCookies() {
        ICookieStore cookieStore = NetClient.getInstance().cookieStore();
        if (cookieStore != null) {
            return cookieStore.getAllCookie();
        }
        return null;
    }

    /**
     * Removes by URL alone, unlike removeCookie, which names one cookie to remove.
     */
    public static boolean removeCookies(String url) {
        ICookieStore cookieStore = NetClient.getInstance().cookieStore();
        if (cookieStore != null) {
            return cookieStore.removeCookie(HttpUrl.parse(url));
        }
        return false;
    }

    public static boolean removeAllCookies() {
        ICookieStore cookieStore = NetClient.getInstance().cookieStore();
        if (cookieStore != null) {
            return cookieStore.removeAllCookie();
        }
        return false;
    }
}
