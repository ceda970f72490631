/*
 * Sends the one-click login request on the UI thread once a gateway token arrives. It closes the
 * auth page, shows the activity's own loading state, puts the token and device into the map from
 * getCachedMap, and posts it through the activity's presenter.
 */
package app.login.handlers;

import app.network.ApiProvider;
import app.network.request.SmsRequest;

import app.util.AppUtils2;

import com.galrinor.play.activity.login.LoginActivity;

import java.util.Map;
import java.util.Objects;

public final class OneClickLoginTask implements Runnable {
    public final LoginActivity activity;
    public final String accessToken;

    public OneClickLoginTask(LoginActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public final void run() {
        LoginActivity loginActivity = this.activity;
        String str = this.accessToken;
        loginActivity.authHelper.hideLoginLoading();
        loginActivity.authHelper.quitLoginPage();
        loginActivity.showLoading();
        Map cachedMap = AppUtils2.getCachedMap();
        cachedMap.put("access_token", str);
        cachedMap.put("device", Integer.valueOf(1));
        // The presenter must be an SmsRequest, or this cast throws ClassCastException.
        SmsRequest smsRequest = (SmsRequest) loginActivity.presenter;
        if (smsRequest.canRequest()) {
            // This throws NullPointerException before any request when smsApi is null. When
            // canRequest is false, nothing is sent and the activity's loading indicator stays
            // shown.
            Objects.requireNonNull(smsRequest.smsApi);
            smsRequest.execute(ApiProvider.getService().post("/user/one-click-login", cachedMap), "/user/one-click-login");
        }
    }
}
