/*
 * Starts the third-party authorization request when the prompt dialog's confirm button is tapped.
 * It dismisses the dialog, shows loading, puts the activity's appId into the map from
 * getCachedMap, and posts it to "/user/third-auth" through the activity's presenter, which must be
 * an SmsRequest.
 */
package app.login.handlers;

import android.view.View;

import app.network.ApiProvider;
import app.network.request.SmsRequest;

import app.util.AppUtils2;

import com.galrinor.play.activity.login.LoginActivity;

import java.util.Map;
import java.util.Objects;

public final class ThirdAuthClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ThirdAuthClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.promptDialog.dialog.dismiss();
        activity.showLoading();
        Map cachedMap = AppUtils2.getCachedMap();
        cachedMap.put("app_id", activity.appId);
        SmsRequest smsRequest = (SmsRequest) activity.presenter;
        if (smsRequest.canRequest()) {
            Objects.requireNonNull(smsRequest.smsApi);
            smsRequest.execute(ApiProvider.getService().post("/user/third-auth", cachedMap), "/user/third-auth");
        }
    }
}
