/*
 * Lets the user replace the account phone number in two steps: request an SMS code for the typed
 * number, then submit the number with that code. Both requests go through the SmsRequest
 * presenter. The replies return through onRequestSuccess and onRequestError, which pick their
 * branch by the endpoint path. A sent code starts a 60-second countdown on the get-code button. An
 * accepted change saves the number under "phone" in preferences, posts UserInfoChangedEvent and
 * closes the screen.
 */
package com.galrinor.play.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.mine.listener.ChangePhoneCountdownFinishListener;
import app.event.UserInfoChangedEvent;
import app.network.request.BaseRequest;
import app.network.request.SmsRequest;
import app.track.EventSink;
import app.network.ApiProvider;
import app.util2.ButtonEnabler;
import app.util2.KeyboardAdjuster;
import app.util2.PrefsManager;
import app.util2.SmsCountDownTimer;
import app.text.view.helper.TextHelper;

import app.util.AppUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

/**
 * 更换手机号页面
 */
public class ChangePhoneActivity extends BaseActivity implements EventSink {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_getCode)
    public TextView tvGetCode;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;
    /**
     * Null until the first code is sent; after that the same timer is restarted for later codes.
     * onDestroy cancels it and sets it back to null.
     */
    public SmsCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public BaseRequest createPresenter() {
        // onClick casts presenter back to SmsRequest, so this method must keep returning that
        // type.
        SmsRequest smsRequest = new SmsRequest(this, this);
        return smsRequest;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardAdjuster(this, R.id.layout_root);
        new ButtonEnabler(tvBtn, etPhone, etCode);
    }

    @OnClick({R.id.tv_getCode, R.id.tv_btn})
    public void onClick(View view) {
        String phone = null;
        switch (view.getId()) {
            case R.id.tv_getCode:
                phone = TextHelper.getText(etPhone);
                // An empty number only marks the field; no loading is shown and no request is
                // made.
                if (TextUtils.isEmpty(phone)) {
                    TextHelper.markEmpty(etPhone);
                    return;
                }
                // The loading shown here is hidden by either result handler once a reply tagged
                // /tool/send-sms-verify-code arrives.
                showLoading();
                Map<String, Object> paramMap = AppUtils2.getCachedMap();
                paramMap.put("tel", phone);
                paramMap.put("type", 3);
                ((SmsRequest) presenter).sendSmsVerifyCode(paramMap);
                break;
            case R.id.tv_btn:
                phone = TextHelper.getText(etPhone);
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
                // paramMap was declared in the get-code case; a switch body is one scope, so this
                // case can assign it without declaring it again.
                paramMap = AppUtils2.getCachedMap();
                paramMap.put("tel", phone);
                paramMap.put("code", code);
                SmsRequest request = (SmsRequest) presenter;
                // The edit request goes out only while the presenter reports its view as attached.
                if (request.isViewAttached()) {
                    // The path is passed twice, as the endpoint and as the tag that onRequestError and
                    // onRequestSuccess switch on. Both strings must match those cases exactly.
                    request.execute(ApiProvider.getInstance().post("/user/edit-tel", paramMap), "/user/edit-tel");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        // Paths not listed here are ignored. For the listed ones the message is not shown; the
        // loading is only hidden.
        switch (url) {
            case "/user/edit-tel":
            case "/tool/send-sms-verify-code":
                hideLoading();
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        switch (url) {
            case "/user/edit-tel":
                hideLoading();
                app.util2.AppUtils2.showToast("修改手机号成功!");
                //修改成功
                String phone = TextHelper.getText(etPhone);
                // Instance 1 is the same store that EditInfoActivity reads desc from and writes
                // nickname to.
                PrefsManager prefsManager = PrefsManager.getInstance(1);
                prefsManager.put("phone", phone);
                //发送用户信息修改事件
                EventBus.getDefault().post(new UserInfoChangedEvent());
                hideKeyboard();
                finish();
                break;
            case "/tool/send-sms-verify-code":
                hideLoading();
                app.util2.AppUtils2.showToast("发送验证码成功,请注意查收!");
                //开启倒计时
                if (countDownTimer == null) {
                    // 60000 ms in 1000 ms steps gives 60 ticks on tvGetCode before the finish
                    // listener takes over.
                    countDownTimer = new SmsCountDownTimer(tvGetCode, 60000L, 1000L,
                            ChangePhoneCountdownFinishListener.instance);
                }
                countDownTimer.start();
                break;
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops ticks from reaching tvGetCode after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
