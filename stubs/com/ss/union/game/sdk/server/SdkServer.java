// Stand-in for the SDK's platform server: a local HTTP server (JDK com.sun.net.httpserver) that answers the endpoints of CoreUrls, ApiUrls, the behaviour-check config and the event log with the JSON envelope the SDK parses; tests set what any endpoint answers.
package com.ss.union.game.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * start() runs the server once per process on a free port of 127.0.0.1 and points the SDK's hosts at it
 * through the TNC setting (system property "tnc.host.HOST"). Paths may be given as paths or as full URLs
 * (e.g. CoreUrls.URL_CONFIG). Default answers are computed from the request; answer/fail/reply/handle
 * replace one endpoint's answer until reset().
 */
public final class SdkServer {
    public static final String[] HOSTS = {"api.example", "sandbox-api.example", "boe-api.example",
            "preview-api.example", "api.platform.example", "cdn.platform.example", "api.sdk.example"};

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public static final class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        /**
         * Header names in lower case.
         */
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";

        /**
         * A value from the form, then a JSON body, then the query string.
         */
        public String param(String name) {
            if (form.containsKey(name)) {
                return form.get(name);
            }
            JSONObject json = json();
            if (json != null && json.has(name)) {
                return json.optString(name);
            }
            return query.get(name);
        }

        public JSONObject json() {
            try {
                return new JSONObject(body);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private static final Map<String, Request> lastRequests = new ConcurrentHashMap<>();
    /**
     * Real-name record per device: {validated, adult}.
     */
    private static final Map<String, boolean[]> devices = new ConcurrentHashMap<>();
    private static final Map<String, Long> firstAskToday = new ConcurrentHashMap<>();
    /** The behaviour-check rules the platform serves: the error texts by type, module and code. */
    public static final String DETECTION_RULES = "{\"behavior\":{\"广告\":{\"1\":{\"error\":\"500ms 内重复 load\"},"
            + "\"2\":{\"error\":\"同一广告请求重复触发\"}}},\"static\":{\"登录\":{\"1\":{\"error\":\"未设置全局登录回调\"},"
            + "\"2\":{\"error\":\"未设置登录弹框回调\"}},\"深度转化\":{\"2\":{\"error\":"
            + "\"lg_applog_scheme 与深度转化 scheme 不一致\"}},\"初始化\":{\"default\":{}}},"
            + "\"api\":{\"\":{\"default\":{}}},\"permission\":{\"\":{\"default\":{}}}}";

    /**
     * Daily play minutes of a verified minor and of a device not yet verified (settings).
     */
    public static int minorMinutes = 0;
    public static int guestMinutes = 60;
    /**
     * Ad coupons (V tool "1") left; a use at /game_sdk/vapp/tool takes one. V bind token -> bound account.
     */
    public static int vappCoupons = 0;
    private static final Map<String, String> vappBinds = new ConcurrentHashMap<>();
    private static HttpServer server;

    private SdkServer() {
    }

    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", SdkServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "sdk-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        for (String host : HOSTS) {
            mapHost(host);
        }
        return server.getAddress().getPort();
    }

    /**
     * Points one more host at this server.
     */
    private static void mapHost(String host) {
        System.setProperty(com.bytedance.sdk.adtnc.a_2.HOST_PROPERTY_PREFIX + host, base());
    }

    public static String url(String path) {
        return base() + path(path);
    }

    public static void answer(String path, String dataJson) {
        handle(path, request -> success(new JSONObject("{\"data\":" + dataJson + "}").get("data")));
    }

    public static void fail(String path, int errorCode, String errorMsg) {
        handle(path, request -> error(errorCode, errorMsg));
    }

    public static void reply(String path, int status, String body) {
        handle(path, request -> new Reply(status, body));
    }

    public static void handle(String path, Handler handler) {
        handlers.put(path(path), handler);
    }

    public static void reset() {
        handlers.clear();
        lastRequests.clear();
        devices.clear();
        firstAskToday.clear();
        minorMinutes = 0;
        guestMinutes = 60;
        vappCoupons = 0;
        vappBinds.clear();
    }

    public static Request lastRequest(String path) {
        return lastRequests.get(path(path));
    }

    public static Reply success(Object data) throws Exception {
        JSONObject json = envelope("success", 0);
        json.put("data", data);
        return new Reply(200, json.toString());
    }

    public static Reply error(int errorCode, String errorMsg) throws Exception {
        JSONObject json = envelope("error", errorCode);
        json.put("data", new JSONObject().put("error_code", errorCode).put("error_msg", errorMsg));
        return new Reply(200, json.toString());
    }

    private static JSONObject envelope(String message, int code) throws Exception {
        return new JSONObject().put("message", message).put("code", code).put("status", code)
                .put("server_timestamp", System.currentTimeMillis() / 1000);
    }

    private static String base() {
        if (server == null) {
            throw new IllegalStateException("SdkServer not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static String path(String pathOrUrl) {
        return pathOrUrl.startsWith("http") ? URI.create(pathOrUrl).getPath() : pathOrUrl;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            lastRequests.put(request.path, request);
            Handler handler = handlers.get(request.path);
            reply = handler != null ? handler.handle(request) : answerDefault(request);
        } catch (Exception e) {
            reply = new Reply(500, String.valueOf(e));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        parseQuery(exchange.getRequestURI().getRawQuery(), request.query);
        for (Map.Entry<String, java.util.List<String>> entry : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(entry.getKey().toLowerCase(Locale.ROOT), entry.getValue().get(0));
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(request.headers.get("content-encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        request.body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        String type = request.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(request.body, request.form);
        }
        return request;
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String deviceKey(Request request) {
        for (String name : new String[]{"bd_did", "device_id", "did"}) {
            String value = request.param(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private static Reply answerDefault(Request request) throws Exception {
        switch (request.path) {
            case "/game_sdk/config":
                return success(new JSONObject());
            case "/client/tools/behavior/detectionRegular":
                return success(new JSONObject(DETECTION_RULES));
            case "/game_sdk/app_id/update":
                return success(request.param("old") == null ? "" : request.param("old"));
            case "/game_sdk/vapp/user":
                return success(new JSONObject().put("items", new org.json.JSONArray()
                        .put(new JSONObject().put("type", 1).put("count", vappCoupons))));
            case "/game_sdk/vapp/tool":
                return useVappTool(request);
            case "/game_sdk/vapp/bind":
                return bindVapp(request);
            case "/game_sdk/privacy/config":
                return success(new JSONObject().put("use_privacy_popup", false));
            case "/game_sdk/real_name/identify_validate":
            case "/game_sdk/real_name/device/verify":
                return verifyIdentity(request);
            case "/game_sdk/anti_addiction/info":
                return antiAddictionInfo(request);
            case "/game_sdk/real_name/device/check": {
                boolean[] record = devices.get(deviceKey(request));
                return success(new JSONObject()
                        .put("is_identify_validated", record != null && record[0])
                        .put("is_adult", record != null && record[1])
                        .put("show_link_tips", false)
                        .put("link_tips", ""));
            }
            case "/game_sdk/device_info/close":
                devices.remove(deviceKey(request));
                return success(new JSONObject());
            case "/game_sdk/device_info/query": {
                boolean[] record = devices.get(deviceKey(request));
                return success(new JSONObject()
                        .put("bd_did", deviceKey(request))
                        .put("app_id", request.param("app_id"))
                        .put("package", request.param("package"))
                        .put("is_identify_validated", record != null && record[0]));
            }
            default:
                JSONObject json = request.json();
                if (json != null && json.has("magic_tag")) {
                    return new Reply(200, new JSONObject().put("magic_tag", json.get("magic_tag"))
                            .put("message", "success").toString());
                }
                return new Reply(404, "");
        }
    }

    private static synchronized Reply useVappTool(Request request) throws Exception {
        if (!"1".equals(request.param("tool_id")) || vappCoupons <= 0) {
            return error(60003, "广告券不足");
        }
        vappCoupons--;
        return success(new JSONObject().put("status", 1).put("count", vappCoupons));
    }

    /**
     * A V bind token binds one game account (open id) or device; asking it for another one answers 60001.
     */
    private static Reply bindVapp(Request request) throws Exception {
        String token = request.param("bind_token");
        String account = "ACCOUNT".equals(request.param("game_account_type"))
                ? request.param("game_open_id") : request.param("device_id");
        if (token == null || token.isEmpty() || account == null || account.isEmpty()) {
            return error(4001, "参数错误");
        }
        String bound = vappBinds.putIfAbsent(token, account);
        if (bound != null && !bound.equals(account)) {
            return error(60001, "该V账号已绑定其他游戏账号");
        }
        return success(new JSONObject().put("vUserId", "v_" + token));
    }

    /**
     * Minutes left today, counted from the device's first ask today; adults are not limited, a minor
     * with no time left is in the minor limit.
     */
    private static Reply antiAddictionInfo(Request request) throws Exception {
        boolean[] record = devices.get(deviceKey(request));
        boolean minor = record != null && !record[1];
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        long first = firstAskToday.computeIfAbsent(deviceKey(request) + day, k -> System.currentTimeMillis());
        int played = (int) ((System.currentTimeMillis() - first) / 60000);
        int remain = record != null && record[1] ? 24 * 60 : Math.max(0, (minor ? minorMinutes : guestMinutes) - played);
        return success(new JSONObject().put("remain_time", remain).put("is_holiday", false)
                .put("is_in_minor_limit", minor && remain == 0));
    }

    /**
     * Accepts a name of 2 to 20 Chinese characters (with "·" between parts) and an 18-character ID number
     * whose check character and birth date are valid; adult means 18 or older today.
     */
    private static Reply verifyIdentity(Request request) throws Exception {
        String name = request.param("identify_name");
        String id = request.param("identify_code");
        Date birth = birthDate(id);
        // Any name and number of the right form pass here, with no check that they belong to the
        // same person. The platform's real-name check matches them against an identity register.
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,20}") || birth == null) {
            return error(4001, "身份信息校验失败");
        }
        Calendar adultFrom = Calendar.getInstance();
        adultFrom.setTime(birth);
        adultFrom.add(Calendar.YEAR, 18);
        boolean adult = !adultFrom.getTime().after(new Date());
        devices.put(deviceKey(request), new boolean[]{true, adult});
        return success(new JSONObject().put("has_identify_validated", true).put("is_adult", adult));
    }

    private static Date birthDate(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
            format.setLenient(false);
            Date birth = format.parse(id.substring(6, 14));
            return birth.after(new Date()) ? null : birth;
        } catch (Exception e) {
            return null;
        }
    }
}
