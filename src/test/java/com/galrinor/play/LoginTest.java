/*
 * Exercises each login route of LoginActivity and the scan-login confirmation against the test
 * server. One-click login reads the SIM line number set through the shadow TelephonyManager, and
 * SMS login uses the code the server recorded for the phone. Third-party authorisation is entered
 * by passing an app_id extra, and returns the app_id with an auth code to the caller. The login
 * gate is a request for result from the main screen, and it lets the drawer open once the user is
 * logged in. Every flow is asynchronous, so outcomes are polled with waitUntil before they are
 * asserted.
 */
package com.galrinor.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.login.LoginActivity;
import com.galrinor.play.activity.login.ScanLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Log in (one-click, SMS, third-party authorisation, login gate) and scan-login confirmation. */
public class LoginTest extends AppTest {

    private static void simLine(String number) {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setLine1Number(number);
    }

    @Test
    public void oneClickLoginSignsInAndMainReloadsWithTheUser() {
        // Opened first so it is already running when the login finishes, which lets the test see
        // it reload with the new user.
        MainActivity main = open(MainActivity.class, null);
        simLine("+86 139 1111 2222");
        LoginActivity login = open(LoginActivity.class, null);

        click(login, R.id.tv_confirm);
        ArrayList<View> button = new ArrayList<>();
        // The one-click button is found by its visible text inside the latest dialog's decor view,
        // because the test holds no reference to that view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(button, "本机号码一键登录", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        waitUntil("login", login::isFinishing);

        // The SIM reported "+86 139 1111 2222", yet the account exists as 13911112222, so the
        // prefix and spaces are stripped before the number is sent.
        assertNotNull(server.userByPhone("13911112222"));
        assertTrue(app.util2.AppUtils2.isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The drawer masks the middle digits, keeping the first three and last four: 13911112222
        // becomes 139****2222.
        waitUntil("main reload", () -> main.tvPhone.getText().toString().equals("139****2222"));
    }

    @Test
    public void oneClickCancelOrNoNumberKeepsTheLoginScreen() {
        simLine("13911113333");
        LoginActivity login = open(LoginActivity.class, null);

        click(login, R.id.tv_confirm);
        // Cancelling the one-click dialog must also hide the loading dialog and leave no account
        // created.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertFalse(login.loadingDialog.isShowing());
        assertFalse(login.isFinishing());
        assertNull(server.userByPhone("13911113333"));

        // With no line number, the button must fail at once, before any loading dialog is shown.
        simLine(null);
        click(login, R.id.tv_confirm);
        assertFalse(login.loadingDialog.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsLoginCatchesAnEmptyPhoneCountsDownRefusesAWrongCodeThenSignsIn() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_getCode);
        assertEquals("请输入手机号", toast());
        // An empty phone is caught before any request, so the loading dialog is never even
        // created.
        assertNull(login.loadingDialog);

        login.etPhone.setText("13922223333");
        click(login, R.id.tv_getCode);
        waitUntil("code sent", () -> login.countDownTimer != null);
        assertEquals("发送验证码成功,请注意查收!", toast());
        assertFalse(login.tvGetCode.isEnabled());
        // The label may already have ticked once by the time it is read, so either 59 or 60 is
        // accepted.
        assertTrue(text(login, R.id.tv_getCode).matches("\\D*(59|60)\\D*"));

        String code = server.lastSmsCode("13922223333");
        // Chooses a code that surely differs from the real one, so the refusal is certain.
        login.etCode.setText(code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_btn);
        waitUntil("refusal", () -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());

        login.etCode.setText(code);
        click(login, R.id.tv_btn);
        waitUntil("login", login::isFinishing);
        assertEquals("13922223333", app.util2.AppUtils2.getPhone());
    }

    @Test
    public void thirdPartyAuthorisationPostsTheAppIdAfterLogin() {
        login("13933334444");
        Bundle extras = new Bundle();
        extras.putString("app_id", "app-42");
        LoginActivity login = open(LoginActivity.class, extras);

        // The screen must be exported, since other apps start it with an app_id to get
        // authorisation.
        assertTrue(login.getPackageManager().resolveActivity(new Intent().setComponent(login.getComponentName()), 0).activityInfo.exported);
        // For a logged-in user, an app_id makes the prompt show at once, without asking for
        // credentials.
        assertTrue(login.promptDialog.dialog.isShowing());
        login.promptDialog.confirmButton.performClick();
        waitUntil("auth", login::isFinishing);

        Intent result = shadowOf(login).getResultIntent();
        assertEquals("app-42", result.getStringExtra("app_id"));
        assertNotNull(result.getStringExtra("auth_code"));
    }

    @Test
    public void cancellingThirdPartyAuthorisationClosesTheFlow() {
        login("13933335555");
        MainActivity main = open(MainActivity.class, null);
        Bundle extras = new Bundle();
        extras.putString("app_id", "app-43");
        LoginActivity login = open(LoginActivity.class, extras);

        login.promptDialog.cancelButton.performClick();
        idle();

        assertTrue(login.isFinishing());
        // Cancelling closes the whole flow, so the main screen underneath finishes as well.
        assertTrue(main.isFinishing());
        assertFalse(login.promptDialog.dialog.isShowing());
    }

    @Test
    public void loginGateOpensLoginAndReturnsToTheScreen() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.iv_more);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1008, started.requestCode);
        // Cleared so the check after login sees only activities started by the second click.
        shadowOf(main).clearNextStartedActivities();

        LoginActivity login = open(LoginActivity.class, started.intent.getExtras());
        login.etPhone.setText("13944445555");
        // The code is requested straight from the server, so this test does not depend on the
        // send-code button or its countdown.
        call("/tool/send-sms-verify-code", null, "tel", "13944445555", "type", "1");
        login.etCode.setText(server.lastSmsCode("13944445555"));
        click(login, R.id.tv_btn);
        waitUntil("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        app.util.AppUtils2.lastNavigateTime = 0;
        click(main, R.id.iv_more);
        // Once logged in, the gate starts nothing and opens the drawer instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        // About a second of 16 ms frames, each followed by computeScroll, lets the drawer's slide
        // animation finish under the paused looper.
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            main.drawerLayout.computeScroll();
        }
        assertTrue(main.drawerLayout.isDrawerOpen(android.view.Gravity.LEFT));
    }

    @Test
    public void scanLoginConfirmsTheScannedCodeAndRefusesAStaleOne() {
        // The code is issued before any login, as a waiting device would receive it.
        String sid = ((JSONObject) call("/user/scan-login-qrcode", null)).getString("sid");
        login("13955556666");
        Bundle stale = new Bundle();
        // A value the server never issued, so confirming it must be refused and leave the screen
        // open.
        stale.putString("data", "0000");
        ScanLoginActivity old = open(ScanLoginActivity.class, stale);
        click(old, R.id.tv_btn);
        waitUntil("refused", () -> "二维码已失效，请刷新后重试".equals(toast()));
        assertFalse(old.isFinishing());

        MainActivity main = open(MainActivity.class, null);
        // Feeds a scan result to request code 1000 directly; the prefix plus the sid is what
        // routes it to ScanLoginActivity.
        main.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("scanResult", "BitaPlay:" + sid));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanLoginActivity.class.getName(), next.getComponent().getClassName());

        ScanLoginActivity scan = open(ScanLoginActivity.class, next.getExtras());
        click(scan, R.id.tv_btn);
        waitUntil("confirmed", scan::isFinishing);

        assertEquals("登录成功", toast());
        JSONObject status = (JSONObject) call("/user/scan-login-status", null, "sid", sid);
        // Status 1 together with the confirming user's tel is what the waiting device reads back
        // to finish its login.
        assertEquals(1, status.getIntValue("status"));
        assertEquals("13955556666", status.getJSONObject("user").getString("tel"));
    }
}
