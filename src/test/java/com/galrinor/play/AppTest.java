/*
 * Base class for the app's Robolectric tests. Before each test it starts the local backend server
 * if needed, points the app at it and clears the app's static state. After each test it drops the
 * default event bus. The main looper is paused, so work posted to the main thread runs only when a
 * test calls idle() or waitUntil(). Tests use open and click to drive screens, and call and login
 * to act on the server directly.
 */
package com.galrinor.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.entity.UserEntity;
import com.galrinor.play.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.city.picker.ActivityTracker;
import app.util2.PrefsManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for the app's tests: one backend stand-in per test JVM on 127.0.0.1, the app
 * pointed at it, the launch state set as the splash sets it (tests begin behind its check), and
 * the app's static caches reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /**
     * Started once and then shared by every test in the same JVM. It is never stopped here.
     */
    protected static BackendServer server;

    static {
        // The host is Android: Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void setUpApp() {
        // The lock makes sure only one server is started if test instances set up at the same
        // time.
        synchronized (AppTest.class) {
            if (server == null) server = BackendServer.start();
        }
        // Both the API base URL and the oss.endpoint property are set to the local server's
        // address before each test.
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("oss.endpoint", server.baseUrl());
        // Nulling these static fields makes each test see fresh preference instances instead of
        // ones cached by an earlier test.
        PrefsManager.infoInstance = null;
        PrefsManager.commonInstance = null;
        ActivityTracker.activitiesByKey.clear();
        // Resets launchState to 0, the value each test starts from.
        MyApplication.launchState = 0;
        // Cleared so that a navigation in this test is not judged against a time left over from an
        // earlier test.
        app.util.AppUtils2.lastNavigateTime = 0;
    }

    @After
    public void tearDownApp() throws Exception {
        // A fresh default bus per test, so screens left from one test get no events of the next.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens a screen as startActivity would, with optional extras, and lets it settle. */
    protected <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        // setup() takes the activity through create, start and resume. The following idle() runs
        // whatever those steps posted to the paused main looper.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        // In paused looper mode, posted main-thread tasks run only here. Without this call,
        // callbacks would wait forever.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 10 seconds. After that the assertion below fails and names what was
        // awaited.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs any callbacks that network threads posted to the main thread since
            // the last pass, and only then checks the condition.
            idle();
            if (condition.getAsBoolean()) return;
            try {
                // The short sleep gives background threads time to finish before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The loop still runs until its deadline.
                Thread.currentThread().interrupt();
            }
        }
        // One last pass, so a result that arrives right at the deadline still counts.
        idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // Returns null when no toast has been shown since the last reset.
        return text == null ? null : text.toString();
    }

    protected static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idles after the click so any work the click handler posted has run before the test
        // checks anything.
        idle();
    }

    /** Calls the backend stand-in directly (as another client would) and returns its data. */
    protected static Object call(String path, String token, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            // params are read as key, value pairs. A trailing unpaired key is ignored, so ("tel",
            // "1", "type") sends only tel=1. Only the values are URL-encoded.
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The token header is sent only for calls made as a logged-in user.
            if (token != null) connection.setRequestProperty("token", token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                // getInputStream throws on an HTTP error status, and the catch below turns that
                // into a test failure.
                in.transferTo(body);
            }
            JSONObject result = JSON.parseObject(body.toString("UTF-8"));
            // When code is 0, only data is returned. Any other code returns the whole response, so
            // callers expecting data then get the error object instead.
            return result.getIntValue("code") == 0 ? result.get("data") : result;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a phone in at the stand-in with an SMS code and stores the user as the app's login does. */
    protected static UserEntity login(String phone) {
        // Requests a code of type "1" first, so the server has a code to hand back through
        // lastSmsCode.
        call("/tool/send-sms-verify-code", null, "tel", phone, "type", "1");
        Object data = call("/user/sms-login", null, "tel", phone, "code", server.lastSmsCode(phone));
        // Serialising data and parsing it again maps the server's JSON fields onto a UserEntity.
        UserEntity user = JSON.parseObject(JSON.toJSONString(data), UserEntity.class);
        app.util2.AppUtils2.saveUser(user);
        return user;
    }
}
