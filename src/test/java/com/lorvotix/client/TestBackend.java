/*
 * Helps tests put the app and its backend into a known state: fresh reseeds the backend and writes
 * the token and config values the app reads at launch, loginAs writes a uid, and waitFor drives
 * the paused main looper until a condition holds. pull and failedPull fire a SwipeRefreshLayout's
 * refresh listener directly. request talks to the backend over HTTP without going through the app,
 * and fresh uses it to fetch the values it stores.
 */
package com.lorvotix.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.backend.Backend;
import com.lorvotix.client.common.exvolley.ex.ExRequestBuilder;
import com.lorvotix.client.utils.MyConfig;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Tests' link to the backend replacement: a freshly seeded backend, the values a launch and a login
 * store, and waiting for replies on the main looper.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Drops the replies still due to an earlier test's screens, starts the backend once, reseeds it,
     * and stores a token and the config as a launch does.
     */
    public static void fresh() {
        try {
            // Read by reflection because the field is private and static; it stays null until the
            // app has made a request, in which case there is nothing to cancel.
            Field queue = ExRequestBuilder.class.getDeclaredField("queue");
            queue.setAccessible(true);
            if (queue.get(null) != null) {
                ((RequestQueue) queue.get(null)).cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Backend.start();
        Backend.reset();
        Context context = RuntimeEnvironment.getApplication();
        // The token reply must hold access_token, refresh_token and expires_in; if one is missing,
        // get returns null and the read after it throws.
        JsonObject token = new JsonParser().parse(request("GET", "/v1/oauth2/access-token",
                "grant_type", "client_credentials")).getAsJsonObject();
        MyConfig.put(context, "accresstoken", "access_token", token.get("access_token").getAsString());
        MyConfig.put(context, "accresstoken", "refresh_token", token.get("refresh_token").getAsString());
        MyConfig.put(context, "accresstoken", "expires_in", token.get("expires_in").getAsInt());
        MyConfig.put(context, "accresstoken", "obtain_time", System.currentTimeMillis());
        MyConfig.put(context, "accresstoken", "is_frist", Boolean.FALSE);
        JsonObject config = new JsonParser().parse(request("GET", "/applications/config")).getAsJsonObject();
        MyConfig.put(context, "userinfo", "qiniuurl", config.get("qiniu_img_url").getAsString());
        MyConfig.put(context, "userinfo", "newsurl", config.get("mobile_url").getAsString());
    }

    /** Stores the uid as a login does. */
    public static void loginAs(String uid) {
        MyConfig.putString(RuntimeEnvironment.getApplication(), "userinfo", "uid", uid);
    }

    /** Runs the paused main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after the condition, so a condition that holds on the last
        // pass still succeeds; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs what is due on the main looper without moving its clock; the sleep then
            // gives other threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Calls the pull-to-refresh listener as a pull does, with the spinner showing. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener is SwipeRefreshLayout's private field holding the listener the screen set; if
        // no listener is set, the call throws NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set before the call so the listener starts with the spinner showing, as it would after a
        // real pull.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Pulls to refresh with the backend stopped, and waits for the failed refresh to stop the spinner. */
    public static void failedPull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Backend.stop();
        try {
            pull(layout);
            waitFor(() -> !layout.isRefreshing());
        } finally {
            // Restarted in finally, so a timed-out wait still leaves the backend running for the
            // next test.
            Backend.start();
        }
    }

    /**
     * Calls the backend directly (not through the app), e.g. to read its state after a screen's
     * action; keyValues are parameters, in the query for GET and DELETE, else as a form. Gives the body.
     */
    public static String request(String method, String path, String... keyValues) {
        try {
            StringBuilder params = new StringBuilder();
            // keyValues are read in pairs, key then value, so an odd count throws
            // ArrayIndexOutOfBoundsException; grant_type, client_credentials gives
            // grant_type=client_credentials.
            for (int i = 0; i < keyValues.length; i += 2) {
                params.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            boolean inQuery = method.equals("GET") || method.equals("DELETE");
            // GET and DELETE carry the parameters in the query, added only when there are any;
            // other methods send them as a form body.
            String url = "http://api.app.example" + path + (inQuery && params.length() > 0 ? "?" + params : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("appid", "YOUR_APP_ID");
            connection.setRequestProperty("secret", "YOUR_APP_SECRET");
            if (!inQuery) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for an error status, and every IOException comes out as
            // IllegalStateException, so a failing call stops the test.
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            return body.toString(StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
