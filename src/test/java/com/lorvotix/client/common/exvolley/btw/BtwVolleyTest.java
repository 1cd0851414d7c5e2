/*
 * Drives BtwVolley requests from the builder to the handler callbacks and records each callback,
 * in order, in a shared events list that every test compares against a full expected sequence.
 * Most tests talk to the shared test backend, which fresh() resets before each test. A few need
 * replies the backend never gives, so serve() starts a small local HttpServer that answers every
 * path with one fixed body. The last test finishes the request's Activity while the reply is held
 * back, then checks that nothing after onStart reaches the handler.
 */
package com.lorvotix.client.common.exvolley.btw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvotix.client.TestBackend;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.AccessToken;
import com.lorvotix.client.model.UserInfoEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Requests as the screens make them: BtwVolley over the request layer and Volley, to the backend. */
@RunWith(RobolectricTestRunner.class)
public class BtwVolleyTest {

    /**
     * Callbacks append here in the order they fire, so one assertEquals checks which callbacks
     * ran, their order and that each ran once.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Holds only the latest server started by serve(); tearDown stops that one, so a test that
     * serves twice must stop the first itself.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        // Resets the shared backend so each test sees the same starting data.
        TestBackend.fresh();
    }

    @After
    public void tearDown() {
        // Stays null in tests that only use the shared backend.
        if (server != null) {
            server.stop(0);
        }
    }

    private BtwVolley volley() {
        return BtwVolley.with(RuntimeEnvironment.getApplication());
    }

    /** A handler that writes each callback into events. */
    private abstract class Recorder<T> extends BtwVolley.ResponseHandler<T> {
        /**
         * Each callback appends a fixed word, so a subclass only has to supply onResponse.
         */
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onBtwError(BtwRespError<T> error) {
            // Keeps code and message in one entry, so a test can check both the server's code and
            // its text exactly.
            events.add("error " + error.errorCode + " " + error.errorMessage);
        }

        @Override
        public void onNetworkError(VolleyUtils.NetworkError error) {
            events.add("network");
        }

        @Override
        public void login() {
            events.add("login");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    @Test
    public void typedCallParsesTheReplyIntoTheModel() {
        volley().load("https://api.app.example/v1/oauth2/access-token").method(0)
                .setParam("grant_type", "client_credentials")
                .setResponseHandler(new BtwVolley.ResponseHandler<AccessToken>() {
                    @Override public void onStart() { events.add("start"); }
                    @Override public void onResponse(AccessToken token) {
                        // Records only whether the token is non-empty and the expiry positive,
                        // because the backend issues new values on each call.
                        events.add("token " + !token.accessToken.isEmpty() + " " + (token.expiresIn > 0));
                    }
                    @Override public void onBtwError(BtwRespError<AccessToken> e) { events.add("error"); }
                    @Override public void onNetworkError(VolleyUtils.NetworkError e) { events.add("network"); }
                    @Override public void onFinish() { events.add("finish"); }
                }).excute(AccessToken.class);
        // Waits on "finish" because onFinish is the last callback of every path these tests take.
        TestBackend.waitFor(() -> events.contains("finish"));
        // Exactly these three entries mean the reply was parsed into AccessToken and neither error
        // callback ran.
        assertEquals(List.of("start", "token true true", "finish"), events);
    }

    @Test
    public void untypedCallHandsOnTheBodyOnStatus200() {
        volley().load("http://api.app.example/v1/user/personal/helps-lst").method(0).setParam("page", 0)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override public void onStart() { events.add("start"); }
                    @Override public void onResponse(String body) {
                        // Without a target class the raw body is passed through; the test checks
                        // that it still holds its status 200 and its data field.
                        events.add("body " + body.contains("\"status\":200") + " " + body.contains("\"data\""));
                    }
                    @Override public void onBtwError(BtwRespError<String> e) { events.add("error"); }
                    @Override public void onNetworkError(VolleyUtils.NetworkError e) { events.add("network"); }
                    @Override public void onFinish() { events.add("finish"); }
                }).excute();
        TestBackend.waitFor(() -> events.contains("finish"));
        assertEquals(List.of("start", "body true true", "finish"), events);
    }

    @Test
    public void businessErrorReachesOnBtwErrorWithTheServersMessage() {
        volley().load("https://api.app.example/v1/users/login").method(1)
                .setParam("mobile", "13800138000").setParam("password", "wrong")
                .setResponseHandler(new Recorder<UserInfoEntity>() {
                    @Override public void onResponse(UserInfoEntity user) { events.add("user"); }
                }).excute(UserInfoEntity.class);
        TestBackend.waitFor(() -> events.contains("finish"));
        // The server's 401 and its message text arrive unchanged in BtwRespError, and onResponse
        // never runs.
        assertEquals(List.of("start", "error 401 手机号或密码错误", "finish"), events);
    }

    @Test
    public void notLoggedInStatusesReachLogin() throws Exception {
        // Status 199 is tried on an untyped call and 99 on a typed one; both must go to login()
        // rather than onBtwError.
        String base = serve("{\"status\":199,\"msg\":\"未登录\"}", null);
        volley().load(base).setResponseHandler(new Recorder<String>() {
            @Override public void onResponse(String body) { events.add("body"); }
        }).excute();
        TestBackend.waitFor(() -> events.contains("finish"));
        assertEquals(List.of("start", "login", "finish"), events);

        events.clear();
        // Stopped here before serve() replaces the server field, since tearDown would only stop
        // the second one.
        server.stop(0);
        base = serve("{\"status\":99,\"msg\":\"未登录\"}", null);
        volley().load(base).setResponseHandler(new Recorder<AccessToken>() {
            @Override public void onResponse(AccessToken token) { events.add("token"); }
        }).excute(AccessToken.class);
        TestBackend.waitFor(() -> events.contains("finish"));
        assertEquals(List.of("start", "login", "finish"), events);
    }

    @Test
    public void refusedConnectionAndUnreadableReplyReachOnNetworkError() throws Exception {
        // Nothing is expected to listen on localhost port 1, so the connection is refused and
        // onNetworkError runs.
        volley().load("http://localhost:1/v1/game").setResponseHandler(new Recorder<String>() {
            @Override public void onResponse(String body) { events.add("body"); }
        }).excute();
        TestBackend.waitFor(() -> events.contains("finish"));
        assertEquals(List.of("start", "network", "finish"), events);

        events.clear();
        // A body that is not JSON also ends in onNetworkError rather than onResponse or
        // onBtwError.
        volley().load(serve("<html>not json</html>", null)).setResponseHandler(new Recorder<String>() {
            @Override public void onResponse(String body) { events.add("body"); }
        }).excute();
        TestBackend.waitFor(() -> events.contains("finish"));
        assertEquals(List.of("start", "network", "finish"), events);
    }

    @Test
    public void finishedActivityGetsNoCallback() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        // The handler blocks on release, so no reply can be sent until after the Activity is
        // finished.
        String base = serve("{\"status\":200}", () -> {
            release.await();
            answered.countDown();
            return null;
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setUIComponent ties delivery to the Activity, which this test finishes before the reply
        // arrives.
        volley().load(base).setUIComponent(activity).setResponseHandler(new Recorder<String>() {
            @Override public void onResponse(String body) { events.add("body"); }
        }).excute();
        activity.finish();
        release.countDown();
        // answered is counted down just before the reply is written, so from here the reply is on
        // its way.
        answered.await();
        // waitFor is used only as a 500 ms wait, so that a late callback would have time to show
        // up in events.
        long end = System.currentTimeMillis() + 500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > end);
        // Only onStart, which ran while the Activity was alive, is recorded; onResponse and
        // onFinish are both withheld.
        assertEquals(List.of("start"), events);
    }

    /** A one-reply server of the test's own, for replies the backend never gives. */
    private String serve(String body, java.util.concurrent.Callable<Void> beforeReply) throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        // The "/" context matches every path, so the request's path does not matter.
        server.createContext("/", exchange -> {
            try {
                if (beforeReply != null) {
                    beforeReply.call();
                }
            } catch (Exception e) {
                // HttpHandler.handle can only throw IOException, so the Callable's checked
                // exception is wrapped.
                throw new IllegalStateException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // HTTP status is always 200, so any status the client acts on comes only from the
            // body.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Built from the port actually bound, since port 0 was asked for.
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }
}
