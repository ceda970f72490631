/*
 * Runs two login routes that meet in onRequestSuccess. With SMS, tv_getCode sends a code and
 * starts a countdown on that button, and tv_btn posts the phone and code. With one-click, the
 * carrier auth SDK returns a token through LoginTokenListener. Both replies are parsed into a
 * UserEntity, and a user with a token is saved and announced. The screen then either finishes with
 * RESULT_OK or, when loginPending was set from an app_id extra, shows the authorisation prompt.
 * The third-auth reply closes the screen and returns the auth code to the caller.
 */
package com.galrinor.play.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.event.LoginSuccessEvent;
import app.login.handlers.LoginCountdownFinishListener;
import app.login.handlers.LoginCancelClickListener;
import app.login.handlers.LoginTokenListener;
import app.login.handlers.ThirdAuthClickListener;
import app.network.ApiProvider;
import app.network.request.BaseRequest;
import app.network.request.SmsRequest;
import app.text.view.helper.TextHelper;
import app.track.EventSink;
import app.ui.dialog.ActionSheetBuilder;
import app.ui.login.LoginPage;
import app.ui.login.LoginViewDelegate;
import app.util.AppUtils2;
import app.util2.ButtonEnabler;
import app.util2.KeyboardAdjuster;
import app.util2.SmsCountDownTimer;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.UserEntity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 登录页面. Started for result 1008 by AppUtils2.requireLogin. Signs in with an SMS code
 * (/user/sms-login) or the carrier one-click page (/user/one-click-login through
 * LoginTokenListener and OneClickLoginTask). A successful login saves the user, posts
 * LoginSuccessEvent and returns RESULT_OK.
 * When another app opens this screen with an {@code app_id} extra, the
 * user is asked to authorise it after signing in; confirming posts /user/third-auth and returns
 * {@code app_id} and {@code auth_code}, refusing closes every tracked screen.
 */
public class LoginActivity extends BaseActivity implements EventSink {
    public static String TAG = "LoginActivity";

    public PhoneNumberAuthHelper authHelper;
    public LoginTokenListener tokenListener;
    public LoginPage loginPage;
    public ActionSheetBuilder promptDialog;
    /** A third-party authorisation is waiting for the user's answer. */
    public boolean loginPending;
    /**
     * Id of the app asking for authorisation, read from the intent; shown in the prompt and
     * returned with the result.
     */
    public String appId;

    public EditText etPhone;
    public EditText etCode;
    public TextView tvGetCode;
    public TextView tvBtn;
    public SmsCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public BaseRequest createPresenter() {
        return new SmsRequest(this, this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // No reference is kept; the object is created only for what its constructor sets up.
        new KeyboardAdjuster(this, R.id.layout_root);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_getCode);
        tvBtn = findViewById(R.id.tv_btn);
        // The login button stays disabled until both phone and code hold non-blank text.
        new ButtonEnabler(tvBtn, etPhone, etCode);
        tvGetCode.setOnClickListener(this::onClick);
        tvBtn.setOnClickListener(this::onClick);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onClick);

        tokenListener = new LoginTokenListener(this);
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        loginPage = new LoginPage(this, authHelper);
        // An extra view placed on the SDK login page and handled through LoginViewDelegate.
        TextView closeView = new TextView(this);
        closeView.setText("✕");
        closeView.setTextSize(20);
        closeView.setPadding(24, 24, 24, 24);
        closeView.setId(R.id.check_box);
        authHelper.setCustomView(closeView, new LoginViewDelegate(loginPage));

        // If a session already exists, the prompt shows now; otherwise it shows after a successful
        // login.
        appId = readAppId(getIntent());
        if (!TextUtils.isEmpty(appId)) {
            loginPending = true;
            if (app.util2.AppUtils2.isLoggedIn()) {
                showThirdAuthPrompt();
            }
        }
    }

    public static String readAppId(Intent intent) {
        // A null intent or a missing extra both give null, which counts as no authorisation
        // request.
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("app_id");
    }

    public void onClick(View view) {
        // Read once for all three buttons, although only the two SMS buttons use it.
        String phone = TextHelper.getText(etPhone);
        switch (view.getId()) {
            case R.id.tv_getCode:
                if (TextUtils.isEmpty(phone)) {
                    TextHelper.markEmpty(etPhone);
                    return;
                }
                showLoading();
                Map<String, Object> codeMap = AppUtils2.getCachedMap();
                codeMap.put("tel", phone);
                codeMap.put("type", 1);
                ((SmsRequest) presenter).sendSmsVerifyCode(codeMap);
                break;
            case R.id.tv_btn:
                String code = TextHelper.getText(etCode);
                if (TextUtils.isEmpty(phone)) {
                    TextHelper.markEmpty(etPhone);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    TextHelper.markEmpty(etCode);
                    return;
                }
                showLoading();
                Map<String, Object> loginMap = AppUtils2.getCachedMap();
                loginMap.put("tel", phone);
                loginMap.put("code", code);
                SmsRequest request = (SmsRequest) presenter;
                if (request.canRequest()) {
                    request.execute(ApiProvider.getService().post("/user/sms-login", loginMap), "/user/sms-login");
                }
                break;
            case R.id.tv_confirm:
                // One-click login: the SDK page answers through LoginTokenListener, which detaches
                // itself after a result, so it is attached again for every attempt.
                showLoading();
                authHelper.setAuthListener(tokenListener);
                authHelper.getLoginToken(this, 5000);
                break;
        }
    }

    /**
     * Asks whether the app named by appId may use this account.
     */
    public void showThirdAuthPrompt() {
        // Built once and reused, so later calls only update the message and show the dialog again.
        if (promptDialog == null) {
            ActionSheetBuilder builder = new ActionSheetBuilder(this);
            builder.build();
            // Not cancelable, so the user has to choose one of the two buttons.
            builder.dialog.setCancelable(false);
            builder.titleView.setVisibility(View.VISIBLE);
            builder.titleView.setText("授权登录");
            builder.confirmText.setText("同意授权");
            builder.confirmButton.setOnClickListener(new ThirdAuthClickListener(this));
            builder.cancelButton.setOnClickListener(new LoginCancelClickListener(this));
            promptDialog = builder;
        }
        promptDialog.messageView.setText("应用 " + appId + " 申请使用您的账号登录");
        promptDialog.dialog.show();
    }

    /**
     * Failures: BaseRequest has already shown the message; only the loading is closed.
     */
    @Override
    public void onRequestError(String message, String url, Object body) {
        switch (url) {
            case "/tool/send-sms-verify-code":
            case "/user/sms-login":
            case "/user/one-click-login":
            case "/user/third-auth":
                hideLoading();
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        switch (url) {
            case "/tool/send-sms-verify-code":
                hideLoading();
                app.util2.AppUtils2.showToast("发送验证码成功,请注意查收!");
                // One timer per activity, reused for later sends: 60000 ms in total, ticking every
                // 1000 ms on tvGetCode.
                if (countDownTimer == null) {
                    countDownTimer = new SmsCountDownTimer(tvGetCode, 60000L, 1000L, LoginCountdownFinishListener.instance);
                }
                countDownTimer.start();
                break;
            case "/user/sms-login":
            case "/user/one-click-login":
                hideLoading();
                UserEntity user = AppUtils2.parseJsonObject(data, UserEntity.class);
                // A reply without a token counts as a failure and leaves the user on this screen.
                if (user == null || TextUtils.isEmpty(user.getToken())) {
                    app.util2.AppUtils2.showToast("登录失败");
                    return;
                }
                app.util2.AppUtils2.saveUser(user);
                EventBus.getDefault().post(new LoginSuccessEvent());
                hideKeyboard();
                // loginPending decides whether the screen ends now or waits for the answer to the
                // prompt.
                if (loginPending) {
                    showThirdAuthPrompt();
                } else {
                    app.util2.AppUtils2.showToast("登录成功");
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case "/user/third-auth":
                hideLoading();
                // The authorisation has been answered, so nothing is pending any more.
                loginPending = false;
                JSONObject result = AppUtils2.parseJsonObject(data, JSONObject.class);
                Intent intent = new Intent();
                intent.putExtra("app_id", appId);
                // A reply without an object still returns RESULT_OK, with a null auth_code.
                intent.putExtra("auth_code", result == null ? null : result.getString("auth_code"));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer updates tvGetCode after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (authHelper != null) {
            // Detaches the token listener before closing the SDK page, so no late result reaches
            // this activity.
            authHelper.setAuthListener(null);
            authHelper.quitLoginPage();
        }
        if (promptDialog != null) {
            // The dialog is dismissed so its window does not outlive the activity.
            promptDialog.dialog.dismiss();
        }
        super.onDestroy();
    }
}
