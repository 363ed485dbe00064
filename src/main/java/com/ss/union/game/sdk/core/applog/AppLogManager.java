/*
 * Puts the AppLog analytics SDK behind AppLogService as an eagerly created singleton. init
 * configures and starts AppLog after registering data and oaid observers. Those observers feed
 * three listener groups: oaid listeners are called once and then dropped, id listeners hear each
 * change of the did/iid pair, and A/B listeners get each remote config as JSON text. The latest
 * oaid and did/iid are cached so that late listeners are answered at once. The listener lists are
 * plain ArrayLists with no locking.
 */
package com.ss.union.game.sdk.core.applog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.ss.union.game.sdk.core.applog.log.SdkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class AppLogManager implements AppLogService {
    private static final String OPEN_ID_KEY = "open_id";

    private static final String HEADER_KEY = "lgsdk_header";
    private static final String LOCAL_APP_ID_KEY = "local_app_id";
    private static final String IS_ADULT_KEY = "is_adult";

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static AppLogManager INSTANCE = new AppLogManager();

	/**
	 * Last non-empty oaid from the observer, and null until one arrives; addOaidListener uses it
	 * to answer late listeners.
	 */
	private String oaid;
	private final List<OaidCallback> oaidListeners = new ArrayList<>();
    /**
     * lastDid and lastIid hold the pair last passed on by notifyIdListeners, which is used both to
     * skip repeats and to answer new listeners.
     */
    private String lastDid;
    private String lastIid;
	/**
	 * Holds only listeners added before both ids were known; later ones are answered directly and
	 * never stored.
	 */
	private final List<AppLogIdListener> idListeners = new ArrayList<>();
    private final List<AppLogAbConfigGetListener> abConfigListeners = new ArrayList<>();

    public static AppLogManager getInstance() {
        return INSTANCE;
    }

    @Override
    public String getDid() {
        return AppLog.getDid();
    }

    @Override
    public String getIid() {
        return AppLog.getIid();
    }

    @Override
    public String getUserID() {
        return AppLog.getUserID();
    }

    @Override
    public void onEventV3(String eventName, JSONObject data) {
        AppLog.onEventV3(eventName, data);
    }

    @Override
    public void removeIdListener(AppLogIdListener listener) {
        if (listener == null) return;
        idListeners.remove(listener);
    }

    @Override
    public void init(Context context, String appId, String appLogChannel, boolean enablePlay) {
        // Any exception is only logged, so a failed init leaves AppLog unstarted and the caller
        // gets no signal.
        try {
            SdkLogger.log("appLog init() -- start："
                    + appId + ","
                    + "appLogChannel:" + appLogChannel + ","
                    + "enablePlaySession:" + enablePlay);

            InitConfig config = new InitConfig(appId, appLogChannel);
            config.setEnablePlay(enablePlay);
            config.setAbEnable(true);
            config.setAutoStart(true);
            // Routes AppLog's internal logging through AppLogLogger to SdkLogger.
            config.setLogger(new AppLogLogger(this));

            // 设置did and iid观察者
            AppLog.addDataObserver(new AppLogDataObserver());

            // 设置oaid观察者
            AppLog.setOaidObserver(new AppLogOaidObserver());

            // 初始化
            AppLog.init(context, config);
            SdkLogger.log("appLog init() -- done");
        } catch (Exception exception){
            SdkLogger.log("appLog init fail " + Log.getStackTraceString(exception));
        }
    }

    @Override
    public void addOaidListener(OaidCallback listener) {
        // No null check here. If the oaid is already cached, every pending listener, this one
        // included, is called now and the list is emptied.
        this.oaidListeners.add(listener);
        if (!TextUtils.isEmpty(this.oaid)) {
            notifyOaidListeners(this.oaid);
        }
    }

	/**
	 * Works on a snapshot, so the list is not changed while callbacks run.
	 */
	private void notifyOaidListeners(String oaidValue) {
        if (this.oaidListeners.size() <= 0) return;

        // 复制监听列表
        OaidCallback[] array = this.oaidListeners.toArray(new OaidCallback[0]);
        // 清空，每个监听只回调一次
        this.oaidListeners.clear();

        // 传递
        for (OaidCallback listener : array) {
            listener.onOaidReady(oaidValue);
        }
    }

    @Override
    public void removeOaidListener(OaidCallback listener) {
        this.oaidListeners.remove(listener);
    }

    @Override
    public void addAbConfigListener(AppLogAbConfigGetListener listener) {
        if (listener == null) return;
        this.abConfigListeners.add(listener);
    }

    @Override
    public void removeAbConfigListener(AppLogAbConfigGetListener listener) {
        if (listener == null) return;
        this.abConfigListeners.remove(listener);
    }


    @Override
    public void setUserInfo(String openId, String posId, boolean isAdult, String localAppId) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(openId)) {
                jsonObject.put(OPEN_ID_KEY,openId);
            }
            jsonObject.put(IS_ADULT_KEY, isAdult ? 1 : 0);
            jsonObject.put(LOCAL_APP_ID_KEY, localAppId);

            HashMap<String, Object> header = new HashMap<>();
            header.put(HEADER_KEY,jsonObject);
            AppLog.setHeaderInfo(header);
        } catch (Throwable e) {
            SdkLogger.log("用户成年信息AppLog同步失败 " + Log.getStackTraceString(e));
        }
    }
    @Override
    public void setDeviceInfo(boolean isAdult, String localAppId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(IS_ADULT_KEY, isAdult ? 1 : 0);
            jsonObject.put(LOCAL_APP_ID_KEY, localAppId);

            HashMap<String, Object> header = new HashMap<>();
            header.put(HEADER_KEY,jsonObject);
            AppLog.setHeaderInfo(header);
        } catch (Throwable e) {
            SdkLogger.log("设备成年信息AppLog同步失败 " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void sendEvent(String name, String data) {
        // Malformed or null data is logged and the event is dropped rather than sent with empty
        // params.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (Exception e) {
            SdkLogger.log("onEventV3 StringToJSONObject fail:"
                    +"eventName:" + name
                    +"extra:" + data
                    +" error "
                    +Log.getStackTraceString(e));
            return;
        }

        AppLog.onEventV3(name, jsonObject);
    }

    @Override
    public void addIdListener(AppLogIdListener listener) {
        if (listener == null) return;

        // Once both ids are cached, the listener gets them at once and is not kept, so it hears no
        // later id changes. Before that, it is stored until notifyIdListeners runs, and duplicates
        // are not checked.
        if (!TextUtils.isEmpty(this.lastDid) && !TextUtils.isEmpty(this.lastIid)) {
            listener.onIdsUpdated(this.lastDid, this.lastIid);
        } else {
            this.idListeners.add(listener);
        }
    }

    @Override
    public String getVersion() {
        return "6.8.0";
    }

    /**
     * lastDid/lastIid are cached even while no listener is waiting, so a listener added later gets
     * them at once.
     */
    private void notifyIdListeners() {
        // Callers first check that both ids are non-empty, so equals cannot hit null. Example:
        // with the cache at ("a","b"), a repeat of ("a","b") does nothing, while an iid of "c"
        // updates the cache and calls the listeners with ("a","c").
        if (AppLog.getDid().equals(this.lastDid) && AppLog.getIid().equals(this.lastIid)) return;

        this.lastDid = AppLog.getDid();
        this.lastIid = AppLog.getIid();
        // The cache is updated before this check, so ids seen with no listeners still reach later
        // addIdListener calls.
        if (this.idListeners.size() <= 0) return;

        AppLogIdListener[] array = this.idListeners.toArray(new AppLogIdListener[0]);

        for (AppLogIdListener listener : array) {
            listener.onIdsUpdated(AppLog.getDid(), AppLog.getIid());
        }
    }

    /**
     * Both id callbacks ignore their arguments and read AppLog's getters instead. They go on only
     * when both the did and the iid are non-empty.
     */
    class AppLogDataObserver implements IDataObserver {
        @Override
        public void onIdLoaded(String did, String iid, String ssid) {
            SdkLogger.log("onIdLoaded did:" + did + " iid:" + iid + " ssid:" + ssid);
            if (TextUtils.isEmpty(AppLog.getDid())) return;
            if (TextUtils.isEmpty(AppLog.getIid())) return;

            notifyIdListeners();
        }

        @Override
        public void onRemoteIdGet(boolean changed, String oldDid, String did, String oldIid, String iid, String oldSsid, String ssid) {
            SdkLogger.log("changed: " + changed + " onIdChanged did:" + oldDid + " newDid:" + did + " iid:" + oldIid + " newIid:" + iid + " ssid:" + oldSsid + " newSsid:" + ssid);
            if (TextUtils.isEmpty(AppLog.getDid())) return;
            if (TextUtils.isEmpty(AppLog.getIid())) return;

            notifyIdListeners();
        }

        @Override
        public void onRemoteConfigGet(boolean changed, JSONObject ob) {

        }

        @Override
        public void onRemoteAbConfigGet(boolean newUser, JSONObject ob) {
            // This walks the live list rather than a snapshot, so callbacks must not add or remove
            // A/B listeners. Each listener gets the config as JSON text.
            if (ob == null) return;

            Iterator<AppLogAbConfigGetListener> iterator = AppLogManager.this.abConfigListeners.iterator();
            while (iterator.hasNext()) {
                AppLogAbConfigGetListener abConfigListener = iterator.next();
                abConfigListener.onRemoteAbConfigGet(newUser, ob.toString());
            }
        }

        @Override
        public void onAbVidsChange(String vids, String extra) {

        }
    }

    /**
     * A null or empty oaid is ignored. A valid one is cached before notifying, so listeners added
     * afterwards still get it.
     */
    class AppLogOaidObserver implements IOaidObserver {
        @Override
        public void onOaidLoaded(IOaidObserver.Oaid oaid) {
            SdkLogger.log("oaid: " + (oaid != null ? oaid.id : null));
            if (oaid == null) return;
            if (TextUtils.isEmpty(oaid.id)) return;

            AppLogManager.this.oaid = oaid.id;
            AppLogManager.this.notifyOaidListeners(oaid.id);
        }
    }
}
