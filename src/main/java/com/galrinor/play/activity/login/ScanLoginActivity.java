/*
 * Shows a confirmation screen for a scanned login code. The code arrives as the "data" extra. The
 * confirm button posts it to /user/scan-login through the UserRequest presenter, and a success
 * toasts and closes the screen. Both callbacks filter on the URL string, so it must match the key
 * passed to execute exactly.
 */
package com.galrinor.play.activity.login;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.network.ApiProvider;
import app.network.request.BaseRequest;
import app.network.request.UserRequest;
import app.track.EventSink;
import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;

import java.util.Map;

/**
 * 扫码登录确认. Started by MainActivity with the scanned code (after the "BitaPlay:" prefix) under
 * "data"; confirming posts it to /user/scan-login so the other device is signed in with this
 * account, cancelling just closes the screen.
 */
public class ScanLoginActivity extends BaseActivity implements EventSink {
    public String scanData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_login;
    }

    @Override
    public BaseRequest createPresenter() {
        return new UserRequest(this, this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle extras = getIntentExtras();
        // Null when the screen is started without extras; confirmLogin then treats it like an
        // expired code.
        scanData = extras == null ? null : extras.getString("data");
        findViewById(R.id.tv_btn).setOnClickListener(v -> confirmLogin());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
    }

    public void confirmLogin() {
        // An empty or missing code never reaches the server: the user gets the expired-code toast
        // and the screen closes.
        if (TextUtils.isEmpty(scanData)) {
            app.util2.AppUtils2.showToast("二维码已失效");
            finish();
            return;
        }
        showLoading();
        Map<String, Object> map = AppUtils2.getCachedMap();
        map.put("data", scanData);
        UserRequest request = (UserRequest) presenter;
        if (request.canRequest()) {
            request.execute(ApiProvider.getService().post("/user/scan-login", map), "/user/scan-login");
        }
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        // The loading indicator is only hidden on error; the screen stays open, so the user can
        // confirm again or cancel.
        if ("/user/scan-login".equals(url)) {
            hideLoading();
        }
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        if ("/user/scan-login".equals(url)) {
            hideLoading();
            app.util2.AppUtils2.showToast("登录成功");
            finish();
        }
    }
}
