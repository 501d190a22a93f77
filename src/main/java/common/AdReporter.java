/*
 * post copies the given fields, adds the stored package name and queues the request on the shared
 * single-thread executor. There, encode builds the form body, and send makes a blocking POST whose
 * non-2xx status becomes an IOException, so the callback gets either onResponse or onFailure. The
 * four report methods differ only in the event name they pass to report, which fills fixed fields
 * from AdConfig and posts to /ad/report.
 */
package common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the ad backend: form-encoded POSTs on {@link AdConfig#executor}, and the request,
 * loaded, show and error events of every ad.
 */
public class AdReporter {
    /**
     * Null until init runs; post then sends no packageName field at all.
     */
    private static String packageName;

    /**
     * Used for every report: the response body is dropped and a failure is only logged under the
     * tag "report", so report problems never reach the ad code. The "" prefix makes a null
     * exception message log as the text null.
     */
    private static final HttpCallback IGNORED = new HttpCallback() {
        @Override
        public void onFailure(IOException e) {
            Logger.error("report", "" + e.getMessage());
        }

        @Override
        public void onResponse(String response) {
        }
    };

    /** Keeps the app's package name, which every later post sends as packageName. */
    public static void init(Context context) {
        packageName = context.getPackageName();
    }

    public static void post(Context context, final String url, Map<String, Object> params, final HttpCallback callback) {
        // Copied so that adding packageName never changes the caller's map, and later edits to
        // that map do not reach the queued request.
        final Map<String, Object> form = new HashMap<>(params);
        if (packageName != null) {
            form.put("packageName", packageName);
        }
        // With one thread, posts leave in call order, and a slow one (up to 10 s to connect plus
        // 10 s for the read) holds back the rest; callbacks run on that thread, not the main
        // thread.
        AdConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    response = send(url, encode(form));
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                }
                // Called outside the try, so only an IOException from send leads to onFailure; an
                // exception thrown by onResponse is not turned into a failure call.
                callback.onResponse(response);
            }
        });
    }

    private static String encode(Map<String, Object> form) {
        StringBuilder body = new StringBuilder();
        // HashMap order, so fields come in no fixed order. Values go through String.valueOf, so
        // {appKey=null, code=3} becomes appKey=null&code=3 in either order, and spaces are encoded
        // as +.
        for (Map.Entry<String, Object> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return body.toString();
    }

    private static String send(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Any status outside 200..299, such as 404, becomes an IOException, so the body is not
            // read and the callback gets onFailure.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the response declares.
                return bytes.toString(StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on both the success and the exception path.
            connection.disconnect();
        }
    }

    public static void reportRequest(Context context, AdType type, String platform, String requestId, String advertId) {
        report(context, "request", type, platform, requestId, advertId, null);
    }

    public static void reportLoaded(Context context, AdType type, String platform, String requestId, String advertId) {
        report(context, "loaded", type, platform, requestId, advertId, null);
    }

    public static void reportShow(Context context, AdType type, String platform, String requestId, String advertId) {
        report(context, "show", type, platform, requestId, advertId, null);
    }

    public static void reportError(Context context, AdType type, String platform, String requestId, String advertId, int code) {
        report(context, "error", type, platform, requestId, advertId, code);
    }

    /**
     * code is boxed so that null can mean no code, and only reportError adds a code field.
     */
    private static void report(Context context, String event, AdType type, String platform, String requestId, String advertId, Integer code) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("type", type.name());
        params.put("platform", platform);
        params.put("requestId", requestId);
        params.put("advertId", advertId);
        params.put("event", event);
        if (code != null) {
            params.put("code", code);
        }
        post(context, AdConfig.baseUrl + "/ad/report", params, IGNORED);
    }
}
