/*
 * Stand-in for the pay SDK's gateway request (billing is not rebuilt here). It reaches no gateway:
 * it keeps each URL and body posted, and answers on the activity's UI thread with the reply that a
 * test has set for the URL, or, with none set, the gateway's refusal: the order is not paid.
 */
package paysdk.core.internal.http;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PostRequestTask implements Runnable {
    static final String REFUSAL = "{\"ret_code\":\"999999\",\"ret_msg\":\"order not paid: no payment gateway here\"}";

    private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();
    private static final List<String[]> POSTED = Collections.synchronizedList(new ArrayList<>());

    private final String url;
    private final String body;
    private final Activity activity;
    private final RequestCallback callback;

    public PostRequestTask(String url, String body, Activity activity, RequestCallback callback) {
        this.url = url;
        this.body = body;
        this.activity = activity;
        this.callback = callback;
    }

    /** Only for tests: the gateway's answer to every later post to url; null takes it back. */
    public static void setReply(String url, String reply) {
        if (reply == null) {
            REPLIES.remove(url);
        } else {
            REPLIES.put(url, reply);
        }
    }

    /** Each post so far as {url, body}, in order. */
    public static List<String[]> posted() {
        return new ArrayList<>(POSTED);
    }

    @Override
    public void run() {
        POSTED.add(new String[]{url, body});
        final String reply = REPLIES.getOrDefault(url, REFUSAL);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(reply);
            }
        });
    }
}
