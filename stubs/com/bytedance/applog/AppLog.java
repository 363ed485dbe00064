// Stand-in for the analytics SDK (com.bytedance.applog): ids made once per install and kept in SharedPreferences, observers called on the main thread, events handed to the configured logger.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<IDataObserver> dataObservers = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> header = new HashMap<>();
    private static volatile IOaidObserver oaidObserver;
    private static volatile InitConfig config;
    private static volatile String did = "";
    private static volatile String iid = "";
    private static volatile String ssid = "";
    private static volatile String userUniqueId = "";
    private static volatile String userId = "";
    private static volatile String oaid;

    public static void init(Context context, final InitConfig initConfig) {
        config = initConfig;
        SharedPreferences sp = context.getSharedPreferences("applog_" + initConfig.aid, Context.MODE_PRIVATE);
        final boolean newUser = !sp.contains("did");
        did = id(sp, "did", true);
        iid = id(sp, "iid", true);
        ssid = id(sp, "ssid", false);
        userUniqueId = id(sp, "user_unique_id", false);
        userId = id(sp, "user_id", true);
        oaid = id(sp, "oaid", false);
        log("init aid=" + initConfig.aid + " channel=" + initConfig.channel + " did=" + did + " iid=" + iid);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (IDataObserver observer : dataObservers) {
                    observer.onIdLoaded(did, iid, ssid);
                    if (initConfig.abEnable) {
                        // The AB config is always an empty object here. The real SDK delivers the
                        // config it fetched from its server.
                        observer.onRemoteAbConfigGet(newUser, new JSONObject());
                    }
                }
                notifyOaid();
            }
        });
    }

    private static String id(SharedPreferences sp, String key, boolean numeric) {
        String value = sp.getString(key, null);
        if (value == null) {
            // Ids are made locally, as a random non-negative long or a UUID, and stored for later
            // inits. The real AppLog gets did and iid from its device-registration server.
            value = numeric ? String.valueOf(new SecureRandom().nextLong() & Long.MAX_VALUE) : UUID.randomUUID().toString();
            sp.edit().putString(key, value).apply();
        }
        return value;
    }

    private static void notifyOaid() {
        IOaidObserver observer = oaidObserver;
        if (observer != null && oaid != null) {
            observer.onOaidLoaded(new IOaidObserver.Oaid(oaid));
        }
    }

    private static void log(String msg) {
        InitConfig c = config;
        if (c != null && c.logger != null) {
            c.logger.log(msg, null);
        }
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
        if (oaid != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    notifyOaid();
                }
            });
        }
    }

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }

    public static String getSsid() {
        return ssid;
    }

    public static String getUserUniqueID() {
        return userUniqueId;
    }

    public static String getUserID() {
        return userId;
    }

    public static synchronized void setHeaderInfo(HashMap<String, Object> info) {
        header.putAll(info);
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        // Events are only passed to the logger, not uploaded as the real SDK does.
        log("onEventV3 " + event + " " + params + " header=" + header);
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity.getClass().getName());
    }
}
