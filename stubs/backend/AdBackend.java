/*
 * Stand-in for the ad backend (the maker's ad service, which can't be had here): a small HTTP
 * server on 127.0.0.1 that answers /app/init, /ad/mapping and /ad/report from the JSON config it
 * is handed (see sample-config.json), and keeps the reported events in the order they came.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AdBackend {
    private final JSONObject apps;
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /**
     * @param config {"apps": {appKey: {"networks": [{advertisingAgency, key, token}, ...],
     *               "placements": {advertId: {"loop", "full_padding", "data": [...]}}}}}
     */
    public AdBackend(String config) throws JSONException {
        apps = new JSONObject(config).getJSONObject("apps");
    }

    /** Starts on 127.0.0.1 at port, or a free port for 0. */
    public AdBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/init", exchange -> answer(exchange, init(form(exchange))));
        server.createContext("/ad/mapping", exchange -> answer(exchange, mapping(form(exchange))));
        server.createContext("/ad/report", exchange -> {
            reports.add(form(exchange));
            answer(exchange, "{\"code\":1}");
        });
        server.start();
        return this;
    }

    /** The address to put in AdConfig.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The params of each /ad/report event so far, in the order they came. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private String init(Map<String, String> params) {
        JSONObject app = apps.optJSONObject(String.valueOf(params.get("appKey")));
        if (app == null) {
            return refusal(1001, "unknown appKey");
        }
        return "{\"code\":1,\"data\":" + app.optJSONArray("networks") + "}";
    }

    private String mapping(Map<String, String> params) {
        JSONObject app = apps.optJSONObject(String.valueOf(params.get("appKey")));
        if (app == null) {
            return refusal(1001, "unknown appKey");
        }
        JSONObject placement = app.optJSONObject("placements") == null ? null
                : app.optJSONObject("placements").optJSONObject(String.valueOf(params.get("advertId")));
        if (placement == null) {
            return refusal(1002, "unknown advertId");
        }
        try {
            return new JSONObject()
                    .put("code", 1)
                    .put("message", "ok")
                    .put("requestId", UUID.randomUUID().toString())
                    .put("loop", placement.optInt("loop"))
                    .put("full_padding", placement.optInt("full_padding"))
                    .put("data", placement.optJSONArray("data"))
                    .toString();
        } catch (JSONException e) {
            return refusal(1003, e.getMessage());
        }
    }

    private static String refusal(int code, String message) {
        return "{\"code\":" + code + ",\"message\":" + JSONObject.quote(message) + "}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
