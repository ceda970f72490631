/*
 * Covers the launch path of the app under Robolectric. It checks that a mismatched signing
 * certificate stops the splash with a toast, while the initialisation service is still started. It
 * then drives SplashCheckTask by hand to test the first-run agreement dialog, its accept, exit and
 * link controls, and the stored agreement flag that skips the dialog later. It also runs
 * InitializeService synchronously and checks the restore guard, which sends any other screen back
 * to the splash when launchState is -1. Shared static state, namely launchState, the agreement
 * preference and AppUtils2.lastNavigateTime, is set explicitly in the tests that depend on it.
 */
package com.galrinor.play;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.galrinor.play.activity.SplashActivity;
import com.galrinor.play.activity.WebViewActivity;
import com.galrinor.play.activity.mine.SetActivity;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.service.InitializeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.city.picker.AppConfig;
import app.ui.listener.SplashCheckTask;
import app.util2.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and its signing check, initialisation, the restore guard, the agreement dialog and its pages. */
public class LaunchTest extends AppTest {

    private android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void signatureCheckRefusesThisBuildAndNothingPastItRuns() throws Exception {
        // Reads the app's own package entry, swaps in a certificate that cannot match, and
        // reinstalls it so the splash's signature check reads the altered entry.
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        info.signatures = new Signature[]{new Signature("3082010a0282010100c0ffee")};
        shadowOf(app().getPackageManager()).installPackage(info);
        // The same value that, in the last test, makes a non-splash screen return to the splash,
        // so the splash here runs its full launch path.
        MyApplication.launchState = -1;

        SplashActivity splash = open(SplashActivity.class, null);

        assertEquals("安装包签名校验失败", toast());
        assertTrue(splash.isFinishing());
        // A null helper shows the agreement dialog was never built, and an invisible iv2 shows the
        // splash animation never started.
        assertNull(splash.helper);
        assertEquals(View.INVISIBLE, splash.iv2.getVisibility());
        // The initialisation service is started even though the launch is refused.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals("com.galrinor.play.service.action.INIT", service.getAction());
    }

    @Test
    public void firstLaunchAsksForAgreementThenAcceptingStartsTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Running the task directly skips the signing check, which the other tests imply refuses
        // this build on its own.
        new SplashCheckTask(splash).run();

        assertTrue(splash.helper.isShowing());
        // In this dialog the R.id.no view is the one that accepts: afterwards agreement is stored
        // as FALSE, which the next test shows suppresses the dialog.
        splash.helper.findViewById(R.id.no).performClick();
        idle();

        assertFalse(splash.helper.isShowing());
        // The default is TRUE, so this passes only if the click actually wrote FALSE, not if the
        // key is missing.
        assertEquals(Boolean.FALSE, PrefsManager.getInstance(0).get("agreement", Boolean.TRUE));
        assertEquals(View.VISIBLE, splash.iv2.getVisibility());
        assertNotNull(splash.iv2.getAnimation());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        PrefsManager.getInstance(0).put("agreement", Boolean.FALSE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        new SplashCheckTask(splash).run();

        assertNull(splash.helper);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, splash.iv2.getVisibility());
    }

    @Test
    public void exitChoiceClearsTheActivities() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Opened after the refused signing check, so only the exit choice can finish it.
        SetActivity other = Robolectric.buildActivity(SetActivity.class).create().get();
        new SplashCheckTask(splash).run();

        // The exit choice must finish every open activity, not only the splash, which is why a
        // second screen was created first.
        splash.helper.findViewById(R.id.exit).performClick();

        assertFalse(splash.helper.isShowing());
        assertTrue(splash.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        new SplashCheckTask(splash).run();

        splash.helper.findViewById(R.id.accept).performClick();
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        // Cleared between the two clicks so the second navigation is not dropped as too soon after
        // the first.
        app.util.AppUtils2.lastNavigateTime = 0;
        splash.helper.findViewById(R.id.other).performClick();
        Intent agreement = shadowOf(splash).getNextStartedActivity();

        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").contains("privacy_agreement"));
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").contains("agreement"));

        // Opens the page with the extras the link produced, proving WebViewActivity reads url and
        // title from exactly those keys.
        WebViewActivity page = open(WebViewActivity.class, privacy.getExtras());
        assertEquals(privacy.getStringExtra("url"), page.url);
        assertEquals("隐私政策", page.title);
    }

    @Test
    public void initializeServiceSetsUpFoldersDeviceFieldsAndImageLoader() {
        Intent intent = new Intent(app(), InitializeService.class).setAction("com.galrinor.play.service.action.INIT");
        // Calling onHandleIntent directly runs the IntentService work on the test thread, so every
        // result below is ready when it returns.
        Robolectric.buildService(InitializeService.class, intent).create().get().onHandleIntent(intent);

        assertNotNull(AppConfig.imageDir);
        // The folder must exist on disk, not only be named in AppConfig.
        assertTrue(new java.io.File(AppConfig.imageDir).isDirectory());
        assertEquals(app().getPackageName(), AppConfig.packageName);
        assertTrue(AppConfig.screenWidth > 0 && AppConfig.screenHeight > 0);
        assertEquals(android.os.Build.MODEL, AppConfig.deviceModel);
        assertEquals(android.os.Build.VERSION.RELEASE, AppConfig.osVersion);
        assertNotNull(com.bumptech.glide.Glide.get(app()));
    }

    @Test
    public void screenStartedAfterProcessDeathGoesBackToTheSplash() {
        MyApplication.launchState = -1;
        // Creating a screen that is not the splash while launchState is -1 is enough to trigger
        // the restore guard in its create step.
        SetActivity screen = Robolectric.buildActivity(SetActivity.class).create().get();

        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK makes the restarted splash replace the whole back stack instead of sitting on
        // top of the stale screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
