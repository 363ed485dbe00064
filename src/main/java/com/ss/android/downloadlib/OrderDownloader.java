/*
 * Keeps a persistent queue of pre-ordered app downloads in the "sp_order_download" preferences and
 * polls remote services to learn which orders are ready. Orders are added with addOrder. start
 * then runs a background task that reloads every stored order into orderItemMap and sends one
 * batched POST for all due ad orders plus one GET per due game order. Each response updates,
 * removes or shelves orders, and requestCount tracks open requests. When the last callback
 * returns, doDownload removes duplicate packages from the shelved orders and starts downloads for
 * those that pass the checks.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.download.api.config.IHttpCallback;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.model.OrderDownloadItem;
import com.ss.android.downloadlib.addownload.model.OrderItem;
import com.ss.android.downloadlib.event.AdEventHandler;
import com.ss.android.downloadlib.utils.ToolUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDownloader {

    /**
     * Number of HTTP requests from the current start pass still awaiting a callback;
     * checkRequestCount runs doDownload when it drops to zero.
     */
    private final AtomicInteger requestCount = new AtomicInteger();
    /**
     * Orders the server reported ready (status 1), collected across responses and emptied by
     * doDownload; adds are synchronized because callbacks may run on different threads.
     */
    private final List<OrderDownloadItem> shelvedItems = new ArrayList<>();
    /**
     * In-memory copy of the stored orders, rebuilt on each start pass and keyed by each item's
     * getKey; responses and doDownload update it alongside the preferences.
     */
    private final Map<String, OrderItem> orderItemMap = new ConcurrentHashMap<>();
    /**
     * Maps a biz type to its query endpoint; only the ad entry exists, since game requests use
     * each order's own orderUrl.
     */
    private final Map<String,String> apiList = new HashMap<>();

    public static OrderDownloader getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    private OrderDownloader() {
        // The ad endpoint comes from download settings, with the literal as fallback when
        // "ad_order_api" is absent.
        apiList.put(BizType.AD, GlobalInfo.getDownloadSettings().optString("ad_order_api", "https://apps.adplatform.example/booking/detail"));
    }

    /**
     * Reads a stored order straight from preferences using the key bizType + orderId, and returns
     * null if it is not stored.
     */
    public static OrderItem getOrderItem(String bizType, String orderId) {
        final SharedPreferences sp = GlobalInfo.getContext().getSharedPreferences("sp_order_download", Context.MODE_PRIVATE);
        final Map<String, ?> all = sp.getAll();
        String key = bizType + orderId;
        if (all != null && all.containsKey(key)) {
            return OrderItem.fromString(String.valueOf(all.get(key)));
        }
        return null;
    }

    /**
     * Stores a new order stamped with the current time and returns true only if it was written. It
     * returns false when the "disable_order" setting is 1, when either argument is empty, or when
     * the key is already stored, so an existing order keeps its original orderTime.
     */
    public boolean addOrder(String bizType, String orderId) {
        boolean addSuccess;
        if (GlobalInfo.getDownloadSettings().optInt("disable_order") == 1) {
            return false;
        }
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(orderId)) {
            return false;
        }
        final OrderItem item = new OrderItem();
        item.orderId = orderId;
        item.bizType = bizType;
        item.orderTime = System.currentTimeMillis();

        final SharedPreferences sp = GlobalInfo.getContext().getSharedPreferences("sp_order_download", Context.MODE_PRIVATE);
        Map<String, ?> all = sp.getAll();
        // Negation of "map missing or key absent", so this branch is taken only when the key
        // already exists.
        if (!(all == null || !all.containsKey(item.getKey()))) {
            addSuccess = false;
        } else {
            sp.edit().putString(item.getKey(), item.toString()).apply();
            addSuccess = true;
        }
        return addSuccess;
    }

    public void start() {
        start(0);
    }

    /**
     * Does nothing when the "disable_order" setting is 1; otherwise schedules one polling pass
     * after delayMillis.
     */
    public void start(long delayMillis) {
        if (GlobalInfo.getDownloadSettings().optInt("disable_order") == 1) {
            return;
        }
        DownloadComponentManager.getInstance().submitScheduledTask(new Runnable() {
            @Override
            public void run() {
                final SharedPreferences sp = GlobalInfo.getContext().getSharedPreferences("sp_order_download", Context.MODE_PRIVATE);
                final Map<String, ?> all = sp.getAll();
                if (all == null) {
                    return;
                }
                // Clearing first means orders deleted from preferences since the last pass are not
                // queried again.
                orderItemMap.clear();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    OrderItem item = OrderItem.fromString(String.valueOf(entry.getValue()));
                    orderItemMap.put(item.getKey(), item);
                }
                List<Request> adRequests = createAdRequest(orderItemMap);
                List<Request> gameRequests = createGameRequest(orderItemMap);

                // Set before any request is sent so early callbacks cannot reach zero too soon.
                // With no due orders the count is 0 and no callback fires, so doDownload does not
                // run in that pass.
                requestCount.set(adRequests.size() + gameRequests.size());
                for (Request request : adRequests) {
                    requestAdApi(request);
                }
                for (Request request : gameRequests) {
                    requestGameApi(request);
                }
            }
        }, delayMillis);
    }

    /**
     * Builds at most one request that queries every due ad order at once. An order is due when
     * lastRequestTime + nextRequestInterval <= now; for example, last 1000 and interval 500 become
     * due at 1500.
     */
    private List<Request> createAdRequest(Map<String, OrderItem> orderItemMap) {
        long curTime = System.currentTimeMillis();
        StringBuilder orderIdBuilder = new StringBuilder();
        for (OrderItem item : orderItemMap.values()) {
            if (BizType.AD.equals(item.bizType) && item.lastRequestTime + item.nextRequestInterval <= curTime) {
                // Prepends ",id", so orders A then B give ",B,A"; the ids end up in reverse
                // iteration order.
                orderIdBuilder.insert(0, item.orderId).insert(0, ',');
            }
        }
        List<Request> requests = new ArrayList<>();
        // Length 0 means no due ad order was found, so no request is built.
        if (orderIdBuilder.length() <= 1) {
            return requests;
        }
        Map<String, Object> params = new HashMap<>();
        final String did = GlobalInfo.getUserInfoListener().getDeviceId();
        params.put("did", did);
        // Drops the leading comma: ",B,A" becomes "B,A".
        String orderIds = orderIdBuilder.toString().substring(1);
        params.put("order_ids", orderIds);
        requests.add(new Request(orderIds, BizType.AD, apiList.get(BizType.AD), params));
        return requests;
    }

    /**
     * Unlike ads, each due game order becomes its own request to its own orderUrl. The order's
     * download-model extra is sent as a string, or as an empty string when there is no model or
     * extra.
     */
    private List<Request> createGameRequest(Map<String, OrderItem> orderItemMap) {
        long curTime = System.currentTimeMillis();
        List<Request> requests = new ArrayList<>();
        for (OrderItem item : orderItemMap.values()) {
            if (BizType.GAME.equals(item.bizType) && item.lastRequestTime + item.nextRequestInterval <= curTime) {
                Map<String, Object> params = new HashMap<>();
                params.put("order_ids", item.orderId);
                final AdDownloadModel model = item.downloadModel;
                params.put("extra", model == null || model.getExtra() == null ? "" : item.downloadModel.getExtra().toString());
                requests.add(new Request(item.orderId, BizType.GAME, item.orderUrl, params));
            }
        }
        return requests;
    }

    /**
     * Source-only annotation whose string constants name the supported biz types; these values
     * also prefix the storage keys.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BizType {
        String AD = "ad";
        String GAME = "game";
    }

    /**
     * Holder for one outgoing query. orderIds is a single id for game requests and a comma-joined
     * list for ad requests.
     */
    static class Request {
        String orderIds;
        String bizType;
        String baseUrl;
        Map<String, Object> params;

        public Request(String orderIds, String bizType, String baseUrl, Map<String, Object> params) {
            this.orderIds = orderIds;
            this.bizType = bizType;
            this.baseUrl = baseUrl;
            this.params = params;
        }
    }

    /**
     * Posts the batched ad query. Both callbacks end in checkRequestCount, so a failed or
     * unparsable response still counts toward finishing the pass.
     */
    private void requestAdApi(final Request request) {

        GlobalInfo.getDownloadNetworkFactory().execute("POST", request.baseUrl, request.params, new IHttpCallback() {
            @Override
            public void onError(Throwable e) {
                GlobalInfo.getTTMonitor().monitorException(e, "OrderDownloader requestAdApi onError");
                checkRequestCount();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Ad responses pass no OrderItem, so a failed query result is not reported as
                    // an event for ads.
                    handleResponse(request.bizType, jsonObject, null);
                } catch (JSONException e) {
                    GlobalInfo.getTTMonitor().monitorException(e, "OrderDownloader requestAdApi handleResponse");
                }
                checkRequestCount();
            }
        });
    }

    private void requestGameApi(final Request request) {
        // Looks the order up by bizType + orderId; a game request always carries a single id.
        final OrderItem item = orderItemMap.get(request.bizType + request.orderIds);
        // Reports the query before sending it; the event is skipped if the order has no download
        // model.
        sendOrderDownloadEvent(item, "order_download_query", null);
        GlobalInfo.getDownloadNetworkFactory().execute("GET", request.baseUrl, request.params, new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    handleResponse(request.bizType, jsonObject, item);
                } catch (JSONException e) {
                    GlobalInfo.getTTMonitor().monitorException(e, "OrderDownloader requestGameApi handleResponse");
                }
                checkRequestCount();
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    // Status -1 marks a network failure, and the exception message is reported as
                    // fail_msg.
                    sendOrderDownloadQueryResultEvent(item, -1, e.getMessage());
                } else {
                    sendOrderDownloadQueryResultEvent(item, -1, "");
                }
                checkRequestCount();
            }
        });
    }

    /**
     * Decrements the count for every finished request; only the call that brings it to zero runs
     * doDownload. Any throwable from doDownload is reported rather than thrown back into the HTTP
     * callback.
     */
    private void checkRequestCount() {
        if (requestCount.decrementAndGet() == 0) {
            try {
                doDownload();
            } catch (Throwable e) {
                GlobalInfo.getTTMonitor().monitorException(e, "OrderDownloader checkRequestCount");
            }
        }
    }

    /**
     * Applies one server response. A nonzero code or null data is reported as status -2. Otherwise
     * each returned order is handled by its orderStatus: 0 means not ready, so it is rescheduled;
     * 1 means ready, so it is shelved; anything else deletes the order.
     */
    private void handleResponse(String bizType, JSONObject jsonObject, OrderItem item) {
        final int code = jsonObject.optInt("code");
        if (code != 0 || jsonObject.isNull("data")) {
            sendOrderDownloadQueryResultEvent(item, -2, "");
            return;
        }
        List<OrderDownloadItem> downloadItems = getOrdersFromJson(bizType, jsonObject.optJSONArray("data"));

        final SharedPreferences sp = GlobalInfo.getContext().getSharedPreferences("sp_order_download", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        for (OrderDownloadItem downloadItem : downloadItems) {
            if (downloadItem == null) {
                continue;
            }
            if (BizType.GAME.equals(downloadItem.bizType)) {
                // Only game orders get a per-order query result event, and it carries the server's
                // status.
                sendOrderDownloadQueryResultEvent(downloadItem, downloadItem.orderStatus);
            }
            switch (downloadItem.orderStatus) {
                case 0:
                    OrderItem newItem = orderItemMap.get(downloadItem.getKey());
                    if (newItem != null) {
                        // Stores the server's next interval and resets the clock, so the order is
                        // skipped until lastRequestTime + interval has passed.
                        newItem.nextRequestInterval = downloadItem.nextRequestInterval;
                        newItem.lastRequestTime = System.currentTimeMillis();
                        editor.putString(downloadItem.getKey(), newItem.toString());
                    }
                    break;
                case 1:
                    // Shelved orders stay in preferences until doDownload removes them, so a pass
                    // that stops early queries them again next time.
                    synchronized (shelvedItems) {
                        shelvedItems.add(downloadItem);
                    }
                    break;
                default:
                    editor.remove(downloadItem.getKey());
                    orderItemMap.remove(downloadItem.getKey());
                    break;
            }
        }
        // All preference changes from this response are written in a single apply.
        editor.apply();
    }

    /**
     * Walks the shelved orders from the end. For each one, it first removes earlier entries with
     * the same package name, then takes the survivor off the list, out of the map and out of
     * preferences, checks it, and starts the download only when the check returns 1. Every order
     * handled here gets a check event.
     */
    private void doDownload() {
        final SharedPreferences.Editor editor = GlobalInfo.getContext().getSharedPreferences("sp_order_download", Context.MODE_PRIVATE).edit();
        for (int i = shelvedItems.size() - 1; i >= 0; i--) {
            String packageName = shelvedItems.get(i).downloadModel.getPackageName();
            int currentIndex = i;
            if (!TextUtils.isEmpty(packageName)) {
                // Among items with the same package, keep the earliest order and drop the others.
                for (int j = i - 1; j >= 0; j--) {
                    String nextPkgName = shelvedItems.get(j).downloadModel.getPackageName();
                    if (!TextUtils.isEmpty(nextPkgName) && nextPkgName.equals(packageName)) {
                        // An order time of 0 means one of the orders is no longer in preferences,
                        // so the pair is left for its own turn rather than compared.
                        if (getOrderTime(shelvedItems.get(j)) == 0 || getOrderTime(shelvedItems.get(currentIndex)) == 0) {
                            continue;
                        }
                        int removeIndex;
                        // Example: if j has time 3 and the current order has time 5, the current
                        // order is dropped and j becomes the survivor. Otherwise j is dropped, and
                        // the survivor's index shifts down by one because j lay below it.
                        if (getOrderTime(shelvedItems.get(j)) < getOrderTime(shelvedItems.get(currentIndex))) {
                            removeIndex = currentIndex;
                            currentIndex = j;
                        } else {
                            removeIndex = j;
                            currentIndex--;
                        }
                        OrderDownloadItem item = shelvedItems.get(removeIndex);
                        // Status 5 reports an order dropped as a same-package duplicate.
                        sendOrderDownloadCheckEvent(item, 5);
                        editor.remove(item.getKey());
                        orderItemMap.remove(item.getKey());
                        shelvedItems.remove(removeIndex);
                        // Each removal shortens the list, so i is lowered to keep the outer loop
                        // within bounds.
                        i--;
                    }
                }
            }

            final OrderDownloadItem downloadItem = shelvedItems.get(currentIndex);
            editor.remove(downloadItem.getKey());
            orderItemMap.remove(downloadItem.getKey());
            shelvedItems.remove(currentIndex);
            int downloadStatus = doOrderDownloadCheck(downloadItem);
            if (downloadStatus == 1) {
                // The bind and action calls are posted to the main handler, while this method runs
                // from a network callback.
                DownloadDispatcher.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        TTDownloader.inst(GlobalInfo.getContext()).bind(1, null, downloadItem.downloadModel);
                        TTDownloader.inst(GlobalInfo.getContext()).action(downloadItem.downloadModel.getDownloadUrl(), downloadItem.downloadModel.getId(), 2, downloadItem.eventConfig, new AdDownloadController.Builder().build());
                    }
                });
            }
            sendOrderDownloadCheckEvent(downloadItem, downloadStatus);
        }
        editor.apply();
    }

    /**
     * Checks in a fixed order and returns 4 when the order disallows download, 3 when its URL has
     * already started, 2 when the app is installed, and 1 when it should download.
     */
    private int doOrderDownloadCheck(OrderDownloadItem item) {
        if (!item.enableDownload) {
            return 4;
        }

        if (TTDownloader.inst(GlobalInfo.getContext()).isStarted(item.downloadModel.getDownloadUrl())) {
            return 3;
        } else if (ToolUtils.isInstalledApp(item.downloadModel)) {
            return 2;
        } else {
            return 1;
        }

    }

    /**
     * Parses each array entry into an OrderDownloadItem. The first failure, including a data value
     * that is not an array, stops parsing, is reported, and returns only the entries parsed so
     * far.
     */
    @NonNull
    private List<OrderDownloadItem> getOrdersFromJson(String bizType, JSONArray jsonArray) {
        List<OrderDownloadItem> items = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                items.add(OrderDownloadItem.fromJson(bizType, jsonArray.getJSONObject(i)));
            }
        } catch (Exception e) {
            GlobalInfo.getTTMonitor().monitorException(e, "OrderDownloader getOrdersFromJson");
        }
        return items;
    }

    /**
     * Reads the order time from preferences rather than from the item; it returns 0 when the order
     * is no longer stored.
     */
    private long getOrderTime(OrderDownloadItem item) {
        OrderItem orderItem = getOrderItem(item.bizType, item.orderId);
        return orderItem != null ? orderItem.orderTime : 0;
    }

    private void sendOrderDownloadEvent(OrderDownloadItem item, String eventTag, JSONObject extra) {
        if (item == null || item.downloadModel == null) {
            return;
        }
        AdEventHandler.getInstance().sendEvent("order_download", eventTag, extra, item.downloadModel, item.eventConfig, new AdDownloadController.Builder().build());
    }

    /**
     * OrderItem variant: builds an event config tagged "order_download" that uses the item's v3
     * flag and turns off click events, because an OrderItem has no config of its own.
     */
    private void sendOrderDownloadEvent(OrderItem item, String eventTag, JSONObject extra) {
        if (item == null || item.downloadModel == null) {
            return;
        }
        AdDownloadEventConfig eventConfig = new AdDownloadEventConfig.Builder()
                .setClickButtonTag("order_download")
                .setClickItemTag("order_download")
                .setIsEnableV3Event(item.eventV3)
                .setIsEnableClickEvent(false)
                .build();
        AdEventHandler.getInstance().sendEvent("order_download", eventTag, extra, item.downloadModel, eventConfig, new AdDownloadController.Builder().build());
    }

    private void sendOrderDownloadCheckEvent(OrderDownloadItem downloadItem, int status) {
        try {
            JSONObject extra = new JSONObject();
            extra.putOpt("download_status", status);
            sendOrderDownloadEvent(downloadItem, "order_download_check", extra);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void sendOrderDownloadQueryResultEvent(OrderDownloadItem downloadItem, int status) {
        try {
            JSONObject extra = new JSONObject();
            extra.putOpt("order_status", status);
            sendOrderDownloadEvent(downloadItem, "order_download_query_result", extra);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void sendOrderDownloadQueryResultEvent(OrderItem item, int status, String failMsg) {
        try {
            JSONObject extra = new JSONObject();
            extra.putOpt("order_status", status);
            extra.putOpt("fail_msg", failMsg);
            sendOrderDownloadEvent(item, "order_download_query_result", extra);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the two-argument overload, this one ignores the "disable_order" setting and does not
     * check for empty ids. It overwrites the item's orderTime before storing, and reports an add
     * event only when the key was new.
     */
    public boolean addOrder(OrderItem item) {
        final SharedPreferences sp = GlobalInfo.getContext().getSharedPreferences("sp_order_download", Context.MODE_PRIVATE);
        Map<String, ?> all = sp.getAll();
        if (!(all == null || !all.containsKey(item.getKey()))) {
            return false;
        } else {
            item.orderTime = System.currentTimeMillis();
            sp.edit().putString(item.getKey(), item.toString()).apply();
            sendOrderDownloadEvent(item, "add_order_download", null);
            return true;
        }
    }

    private static class SingleTonHolder {
        /**
         * Created when getInstance first loads the holder class; the constructor reads download
         * settings at that point.
         */
        private static OrderDownloader INSTANCE = new OrderDownloader();
    }
}
