/*
 * Drives MessageRequest against the app's API from a real activity and records what reaches an
 * EventSink. It covers single and merged requests, a stale-token logout, the mapping of errors to
 * messages and the response envelope rules. Answers arrive asynchronously, so tests poll the
 * Sink's log or data with waitUntil. Some tests point the app at a local scripted HttpServer
 * through the base-URL system property and clear ApiProvider.service at the same time. The After
 * method stops that server and clears the service and cookie again, so no test inherits another
 * test's target or session.
 */
package com.galrinor.play;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.ScanTextActivity;
import com.galrinor.play.application.MyApplication;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.event.RefreshEvent;
import app.network.ApiProvider;
import app.network.RetrofitClient;
import app.network.request.MessageRequest;
import app.track.EventSink;
import app.util2.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Request round trip, merged requests, forced logout, failures and the envelope rules. */
public class NetworkTest extends AppTest {
    /**
     * Turns every callback into one log entry, either the path plus the error message or the path
     * plus "ok", so tests can wait on the log size and compare exact strings. data keeps only the
     * latest success result.
     */
    static class Sink implements EventSink {
        final Activity activity;
        final List<String> log = new ArrayList<>();
        Object data;

        Sink(Activity activity) {
            this.activity = activity;
        }

        public void onRequestError(String message, String path, Object body) {
            log.add(path + " " + message);
        }

        /**
         * The cast throws ClassCastException unless the activity given to the constructor is a
         * LifecycleOwner.
         */
        public LifecycleOwner getLifecycleOwner() {
            return (LifecycleOwner) activity;
        }

        public void onRequestSuccess(Object result, String path, Object body) {
            data = result;
            log.add(path + " ok");
        }
    }

    /**
     * Filled only while this test object is registered on the default EventBus, and only the
     * code-three test registers it.
     */
    final List<RefreshEvent> refreshes = new ArrayList<>();
    /**
     * Null unless useScriptedServer ran. It is kept so that a test can stop it to simulate an
     * unreachable host, and so the After method can shut it down.
     */
    HttpServer other;
    /**
     * One entry per request to the scripted server, in arrival order. A missing Cookie header is
     * recorded as the text "null", because String.valueOf turns a null header into that string.
     */
    final List<String> cookiesSeen = new ArrayList<>();

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        refreshes.add(event);
    }

    /**
     * Runs after every test. It stops any scripted server and clears the cached service and
     * cookie, so later tests do not reach a dead port or send this test's session.
     */
    @After
    public void backToTheStandIn() {
        if (other != null) other.stop(0);
        ApiProvider.service = null;
        RetrofitClient.cookie = null;
    }

    /**
     * Every call opens a fresh ScanTextActivity and wraps it in a new Sink, so each test gets its
     * own log.
     */
    private Sink sink() {
        Bundle extras = new Bundle();
        extras.putString("data", "x");
        return new Sink(open(ScanTextActivity.class, extras));
    }

    /** Points the app at a scripted server: path -> {status, body, set-cookie or null}. */
    private void useScriptedServer(Map<String, String[]> answers) throws Exception {
        // Port 0 lets the system pick a free port. The chosen port is read back when the base URL
        // is set below.
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            // Recorded before the answer is looked up, so cookiesSeen has exactly one entry per
            // request.
            cookiesSeen.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            // Each script entry holds the status, the body and an optional Set-Cookie value. Only
            // the path is looked up, so any query string is ignored.
            String[] a = answers.get(ex.getRequestURI().getPath());
            byte[] body = a[1].getBytes(StandardCharsets.UTF_8);
            if (a[2] != null) ex.getResponseHeaders().set("Set-Cookie", a[2]);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The declared length is the byte count of the UTF-8 body rather than its character
            // count, so multibyte messages such as the Chinese ones arrive whole.
            ex.sendResponseHeaders(Integer.parseInt(a[0]), body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        // Set together with clearing ApiProvider.service, because the requests later in the same
        // test are expected to reach this server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + other.getAddress().getPort());
        ApiProvider.service = null;
    }

    @Test
    public void requestFromAnActivityComesBackToItsSink() {
        Sink sink = sink();
        MessageRequest request = new MessageRequest(sink, sink.activity);

        // The first request succeeds with the default backend's category list of four entries. The
        // second asks for an unknown id, and the server's refusal text reaches both the sink log
        // and a toast.
        request.execute(ApiProvider.getInstance().get("/tool/app-category"), "/tool/app-category");
        waitUntil("categories", () -> sink.data != null);
        assertEquals(4, ((JSONObject) sink.data).getJSONArray("list").size());

        request.execute(ApiProvider.getInstance().post("/app/detail", Map.of("id", 999)), "/app/detail");
        waitUntil("refusal", () -> sink.log.size() == 2);
        assertEquals("/app/detail 应用不存在", sink.log.get(1));
        assertEquals("应用不存在", toast());
    }

    @Test
    public void mergedRequestsDeliverEveryPartUnderItsKey() {
        login("13800000301");
        Sink sink = sink();
        MessageRequest request = new MessageRequest(sink, sink.activity);

        // requestWithSources joins several observables into one answer. Each part is placed under
        // the key at the same position in the names array. Every call here passes -1 as the third
        // argument.
        request.requestWithSources("/tool/app-category", new String[]{"APP_CATEGORY", "BASIC_INFO"}, -1,
                ApiProvider.getInstance().getJson("/tool/app-category"), ApiProvider.getInstance().getJson("/user/basic-info"));
        waitUntil("two parts", () -> sink.data != null);
        JSONObject two = (JSONObject) sink.data;
        assertEquals(4, two.getJSONObject("APP_CATEGORY").getJSONArray("list").size());
        assertEquals("13800000301", two.getJSONObject("BASIC_INFO").getString("tel"));

        // The same merge is repeated with three and then four sources. Both arrays are cut to n,
        // so keys and sources stay paired by position, and key D exists only in the four-source
        // round.
        String[] keys = {"A", "B", "C", "D"};
        for (int n = 3; n <= 4; n++) {
            io.reactivex.Observable[] sources = {ApiProvider.getInstance().getJson("/tool/hot-word"), ApiProvider.getInstance().getJson("/tool/system"),
                    ApiProvider.getInstance().getJson("/user/basic-info"), ApiProvider.getInstance().getJson("/wallet/info")};
            // Cleared first, or waitUntil would see the previous round's result at once.
            sink.data = null;
            request.requestWithSources("/merged", java.util.Arrays.copyOf(keys, n), -1, java.util.Arrays.copyOf(sources, n));
            waitUntil(n + " parts", () -> sink.data != null);
            JSONObject parts = (JSONObject) sink.data;
            // In both rounds A is the hot-word answer with six entries and B is the /tool/system
            // answer carrying a fee key.
            assertEquals(6, parts.getJSONArray("A").size());
            assertTrue(parts.getJSONObject("B").containsKey("fee"));
            assertEquals("13800000301", parts.getJSONObject("C").getString("tel"));
            assertEquals(n == 4, parts.containsKey("D"));
        }
    }

    @Test
    public void staleTokenLogsTheUserOutAndTheMainScreenShowsWhy() {
        login("13800000302");
        // Replaces the valid token with one the backend does not know, so the main screen's first
        // authorised request is rejected.
        PrefsManager.getInstance(1).put("token", "stale-token");

        MainActivity main = open(MainActivity.class, null);
        waitUntil("logout", () -> !app.util2.AppUtils2.isLoggedIn());
        // Advances the main looper by 600 ms so that UI work delayed after the logout, such as
        // showing the dialog, runs before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals("", PrefsManager.getInstance(1).get("token", ""));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's remark says the login has expired and must be redone. After the logout the
        // main screen falls back to the five guest tabs.
        assertEquals("登录已失效，请重新登录", ((android.widget.TextView) dialog.findViewById(R.id.tv_remark)).getText().toString());
        waitUntil("guest tabs", () -> main.categories.size() == 5);
    }

    @Test
    public void codeThreeWithoutTokenIsOnlyShown() {
        // Registered so that any RefreshEvent posted while the answer is handled would be
        // captured. /wallet/info without a login only produces the message, and the list stays
        // empty.
        EventBus.getDefault().register(this);
        Sink sink = sink();
        new MessageRequest(sink, sink.activity).execute(ApiProvider.getInstance().get("/wallet/info"), "/wallet/info");

        waitUntil("answer", () -> !sink.log.isEmpty());
        assertEquals("/wallet/info 请先登录", sink.log.get(0));
        assertEquals("请先登录", toast());
        assertTrue(refreshes.isEmpty());
    }

    @Test
    public void non200UnreachableAndOfflineEachShowTheirMessage() throws Exception {
        Sink sink = sink();
        // Only /gone is scripted, and it answers 404 with an empty JSON object. The HTTP status
        // alone picks the app's 404 string.
        useScriptedServer(Map.of("/gone", new String[]{"404", "{}", null}));
        MessageRequest request = new MessageRequest(sink, sink.activity);
        request.execute(ApiProvider.getInstance().get("/gone"), "/gone");
        waitUntil("404", () -> sink.log.size() == 1);
        assertEquals("/gone " + str(R.string.resources_did_not_find_the_exception_404), sink.log.get(0));

        // With the server stopped, the same request cannot connect, and the failure maps to the
        // check-the-connection string.
        other.stop(0);
        request.execute(ApiProvider.getInstance().get("/gone"), "/gone");
        waitUntil("unreachable", () -> sink.log.size() == 2);
        assertEquals("/gone " + str(R.string.check_the_internet_connection), sink.log.get(1));

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the app reports itself offline and refuses the request before any
        // network call. The log entry is checked at once without waitUntil, but the toast appears
        // only after the looper is idled.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(MyApplication.isNetworkAvailable());
        request.execute(ApiProvider.getInstance().get("/gone"), "/gone");
        assertEquals("/gone " + str(2131755215), sink.log.get(2));
        idle();
        assertEquals(str(2131755215), toast());
    }

    @Test
    public void envelopeRules() throws Exception {
        Sink sink = sink();
        // Each path tests one envelope rule. Code 0 with status 200 succeeds and delivers data. A
        // null body and a negative code give the same generic message. A positive code shows the
        // server's own msg. Code 0 with status 201 still counts as an unknown error. Only /login
        // sets a cookie.
        useScriptedServer(Map.of(
                "/login", new String[]{"200", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"a\":1}}", "S=abc"},
                "/empty", new String[]{"200", "null", null},
                "/bad", new String[]{"200", "{\"code\":-1,\"msg\":\"参数错误\"}", null},
                "/refused", new String[]{"200", "{\"code\":1,\"msg\":\"余额不足\"}", null},
                "/created", new String[]{"201", "{\"code\":0,\"data\":1}", null}));
        MessageRequest request = new MessageRequest(sink, sink.activity);
        String[] paths = {"/login", "/empty", "/bad", "/refused", "/created"};
        // Requests run one at a time, and each waits for exactly one new log entry, so the log and
        // cookiesSeen follow the order of the paths array.
        for (String path : paths) {
            int before = sink.log.size();
            request.execute(ApiProvider.getInstance().get(path), path);
            waitUntil(path, () -> sink.log.size() == before + 1);
        }

        assertEquals(List.of("/login ok", "/empty " + str(2131755218), "/bad " + str(2131755218),
                "/refused 余额不足", "/created " + str(R.string.unknown_error_occurs)), sink.log);
        // data still holds /login's object, because every later path failed and only successes
        // overwrite it.
        assertEquals(1, ((JSONObject) sink.data).getIntValue("a"));
        // The cookie from the first answer is kept by the answers without one and sent with them.
        assertEquals("S=abc", RetrofitClient.cookie);
        // The first request had no cookie yet and is recorded as "null". All four later requests
        // carry the value saved from /login.
        assertEquals(List.of("null", "S=abc", "S=abc", "S=abc", "S=abc"), cookiesSeen);
    }

    /**
     * Expected messages are resolved from the application's resources, so they follow the app's
     * strings instead of repeating them.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
