/*
 * Runs the whole app inside one Robolectric test and reports the first screen it reaches. start()
 * brings up BackendServer and passes its URL through system properties, replaces the package's
 * signature record, then runs any service the application queued before it builds SplashActivity
 * and advances the main looper. print() reads the result off that activity's window: collect()
 * walks the view tree for texts, and the decor view is drawn into a PNG. The server is stopped in
 * finally, so a failure in any step still releases it.
 */
package com.galrinor.play;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrinor.play.activity.SplashActivity;
import com.galrinor.play.server.BackendServer;
import com.galrinor.play.service.InitializeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: Robolectric plays the Android host. It starts the backend stand-in on
 * 127.0.0.1, points the app at it, lets MyApplication start InitializeService, opens the
 * launcher activity (SplashActivity), then prints the screen that shows and writes
 * target/start.png. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static {
        // The host is Android: Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void start() throws Exception {
        // The server has to be running before the properties are set, because its base URL comes
        // from the started instance. The API and the storage endpoint then both point at the same
        // local server.
        BackendServer server = BackendServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("oss.endpoint", server.baseUrl());
        try {
            // The host installs the build with a certificate of its own; it is not the maker's.
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
            // The signature array is replaced with one fixed value. Code that reads this package's
            // signature at run time then gets this value.
            info.signatures = new Signature[]{new Signature("3082010a0282010100c0ffee")};
            // installPackage re-registers the edited PackageInfo. Later getPackageInfo calls for
            // this package then answer with the new signature.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            // The application starts before the test method, so a service it started is already
            // queued here. getNextStartedService takes it off the queue, and null means none was
            // started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null) {
                // The service's work is run directly on this thread with the queued intent.
                // Initialisation therefore completes before the splash screen opens.
                Robolectric.buildService(InitializeService.class, started).create().get().onHandleIntent(started);
            }
            // setup() takes the activity through create, start, post-create, resume and visible,
            // so the splash screen is fully shown before time is advanced.
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Runs main-thread tasks that fall due within two seconds, so a timed move on from the
            // splash can happen before printing. Tasks due later stay queued.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            print(activity);
        } finally {
            server.stop();
        }
    }

    /**
     * The activity printed is always the one built in start(). If it moved on to another screen,
     * the output still names the splash, and "(finishing)" shows that it left.
     */
    static void print(Activity activity) throws Exception {
        // Drains tasks that are due now, so callbacks posted to the main thread have updated the
        // views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("texts: " + texts);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // A decor view that was never laid out measures 0 by 0, and createBitmap rejects a zero
        // side. Each side is therefore at least 1: a 1080 by 1920 decor gives a 1080 by 1920
        // image, and an unmeasured one gives 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist, or
        // opening the stream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all of its children, so texts under
        // a hidden group never appear.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out. Each remaining text is written as [text] followed by a space,
        // so two labels A and B give "[A] [B] ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        // Children are visited depth-first in index order, so texts appear in the order of the
        // view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
