package analysisserver;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the analytics server, not the real one: a small HTTP server on loopback for the
 * SDK's requests. It keeps uploaded events and answers ok, gives each install (open_id) a user id,
 * sends the event config with it, and answers the layer, A/B, conversion, AF-id and campaign
 * requests from the data it holds, which its setters fill.
 */
public class AnalysisServer {
    private final HttpServer server;

    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final AtomicInteger userCount = new AtomicInteger();
    private final Map<String, String> layers = new ConcurrentHashMap<>();
    private final Map<String, String> campaignLayers = new ConcurrentHashMap<>();
    private final Map<String, String> abData = new ConcurrentHashMap<>();
    private volatile String eventConfig;
    private volatile int httpStatus = 200;
    private volatile int replyCode = 200;
    private volatile boolean refuseUserIds;

    private final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final Map<String, String> afIds = new ConcurrentHashMap<>();
    private final Map<String, String> firebaseIds = new ConcurrentHashMap<>();
    private final Map<String, String> extraHeaders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> requestParams = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> requestCounts = new ConcurrentHashMap<>();

    public AnalysisServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Pay and ad layer values, by layer name (PAY_USER_LAYER_OUT_V1, AD_USER_LAYER_OUT_V1). */
    public void setLayer(String name, String value) {
        layers.put(name, value);
    }

    /** The campaign and deep-link layer value for conversion data with this campaign. */
    public void setCampaignLayer(String campaign, String value) {
        campaignLayers.put(campaign, value);
    }

    public void setAbData(String key, String value) {
        abData.put(key, value);
    }

    /** The event config sent with each user id: {"version":..,"events":{"id":{"enable":"0"}}}. */
    public void setEventConfig(String json) {
        eventConfig = json;
    }

    /** HTTP status of every answer from now on; 200 answers normally. */
    public void setHttpStatus(int status) {
        httpStatus = status;
    }

    /** While true, user id requests are answered {"success":false}, and refreshes with no id. */
    public void setRefuseUserIds(boolean refuse) {
        refuseUserIds = refuse;
    }

    /** The "code" in layer and A/B replies. */
    public void setReplyCode(int code) {
        replyCode = code;
    }

    /** Every event uploaded and answered ok, in order. */
    public List<JSONObject> getEvents() {
        return events;
    }

    /** The query parameters of each upload answered ok. */
    public List<Map<String, String>> getReports() {
        return reports;
    }

    public Map<String, String> getAfIds() {
        return afIds;
    }

    public Map<String, String> getFirebaseIds() {
        return firebaseIds;
    }

    /** The extra header of the last request to path. */
    public String getExtraHeader(String path) {
        return extraHeaders.get(path);
    }

    /** The parameters (query and form body) of the last request to path. */
    public Map<String, String> getParams(String path) {
        return requestParams.get(path);
    }

    public int getRequestCount(String path) {
        AtomicInteger count = requestCounts.get(path);
        return count == null ? 0 : count.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String extra = exchange.getRequestHeaders().getFirst("X-Aly-Extra");
        if (extra != null) {
            extraHeaders.put(path, extra);
        }
        String body = read(exchange.getRequestBody());
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = type.startsWith("application/x-www-form-urlencoded") ? parseForm(body) : new HashMap<>();
        String reply;
        try {
            reply = answer(path, params, body, form);
        } catch (Exception e) {
            reply = null;
        }
        requestParams.put(path, params);
        requestCounts.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        int status = reply == null ? 404 : httpStatus;
        if (status == 200 && path.equals("report")) {
            keepReport(params, body);
        }
        byte[] bytes = (status == 200 ? reply : "").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> params, String body, Map<String, String> form) throws Exception {
        switch (path) {
            case "report":
                return new JSONObject().put("content", "ok").toString();
            case "user/id":
                params.putAll(form);
                if (refuseUserIds) {
                    return new JSONObject().put("success", false).toString();
                }
                JSONObject user = new JSONObject().put("success", true).put("user_id", userIdOf(params)).put("status_code", 200);
                if (eventConfig != null) {
                    user.put("config", new JSONObject(eventConfig));
                }
                return user.toString();
            case "user/id/refresh":
                params.putAll(form);
                return refuseUserIds ? "" : userIdOf(params);
            case "layer/pay":
                return layerReply("PAY_USER_LAYER_OUT_V1", layers.get("PAY_USER_LAYER_OUT_V1"));
            case "layer/ad":
                return layerReply("AD_USER_LAYER_OUT_V1", layers.get("AD_USER_LAYER_OUT_V1"));
            case "layer/campaign":
                return layerReply("SCTYPE_CAMPAIGN_OUT", campaignLayers.get(campaignOf(body)));
            case "layer/dl":
                return layerReply("DL_PARAMS", campaignLayers.get(campaignOf(body)));
            case "abtest":
                JSONObject ab = new JSONObject().put("code", replyCode);
                if (!abData.isEmpty()) {
                    ab.put("data", new JSONObject(new HashMap<>(abData)));
                }
                return ab.toString();
            case "afid":
                afIds.put(userOrInstall(params), body);
                return new JSONObject().put("code", 200).toString();
            case "campaign":
                firebaseIds.put(userOrInstall(params), body);
                return new JSONObject().put("code", 200).toString();
            default:
                return null;
        }
    }

    private String userIdOf(Map<String, String> params) {
        return userIds.computeIfAbsent(String.valueOf(params.get("open_id")), k -> "u" + userCount.incrementAndGet());
    }

    private static String userOrInstall(Map<String, String> params) {
        String userId = params.get("user_id");
        return userId != null ? userId : String.valueOf(params.get("open_id"));
    }

    /** The campaign of Base64-encoded conversion JSON. */
    private static String campaignOf(String encoded) throws Exception {
        String json = new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        return new JSONObject(json).optString("campaign");
    }

    /** {"code":..,"data":{layer:{"val":value}}}, the layer left out when no value is held. */
    private String layerReply(String layer, String value) throws Exception {
        JSONObject data = new JSONObject();
        if (value != null) {
            data.put(layer, new JSONObject().put("val", value));
        }
        return new JSONObject().put("code", replyCode).put("data", data).toString();
    }

    private void keepReport(Map<String, String> params, String body) {
        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                events.add(array.getJSONObject(i));
            }
            reports.add(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
