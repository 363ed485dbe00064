// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): cookie store behind the client's cookie jar.
package com.bytedance.sdk.adnet.game.http.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface ICookieStore {
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    void saveCookie(HttpUrl url, Cookie cookie);

    /**
     * Cookies that apply to the url and have not expired.
     */
    List<Cookie> loadCookie(HttpUrl url);

    /**
     * Every cookie stored for the url's host.
     */
    List<Cookie> getCookie(HttpUrl url);

    List<Cookie> getAllCookie();

    boolean removeCookie(HttpUrl url, Cookie cookie);

    boolean removeCookie(HttpUrl url);

    boolean removeAllCookie();
}
