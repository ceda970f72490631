/*
 * Takes the new payment password twice, an SMS code, and the account phone number. onClick checks
 * the two MyPwdView entries and the code, then posts the phone, code and password; the get-code
 * button posts a code request for the same phone. Replies are handled by tag. A successful code
 * send starts a countdown on the get-code button, and a successful password save records the set
 * flag in PrefsManager and finishes the screen. The countdown timer is created when first needed
 * and cancelled in onDestroy.
 */
package com.galrinor.play.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.city.callback.PwdListener;
import app.network.request.BaseRequest;
import app.network.request.WalletRequest;
import app.track.EventSink;
import app.network.ApiProvider;
import app.ui.wallet.PwdCountdownFinishListener;
import app.util2.AppUtils2;
import app.util2.KeyboardAdjuster;
import app.util2.PrefsManager;
import app.util2.SmsCountDownTimer;
import app.text.view.helper.TextHelper;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.widget.pwd.MyPwdView;

import java.util.Map;

/**
 * Sets or changes the payment password after SMS verification. Each request path is also the tag
 * matched in onRequestSuccess and onRequestError.
 */
public class PwdActivity extends BaseActivity implements PwdListener, EventSink {
    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.pwd_first)
    public MyPwdView pwdFirst;
    @BindView(R.id.pwd_second)
    public MyPwdView pwdSecond;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    /**
     * Created on the first successful code send and reused for later sends; onDestroy cancels it
     * and drops it.
     */
    public SmsCountDownTimer countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardAdjuster(this, R.id.layout_root);
        // The title shows whether a payment password already exists when the screen opens.
        if (AppUtils2.isTransPasswordSet()) {
            tvTitle.setText("修改支付密码");
        } else {
            tvTitle.setText("设置支付密码");
        }
        // The account phone is shown through maskSensitiveText rather than in full.
        tvAccount.setText(TextHelper.startBuilder("当前账号：").append(app.util.AppUtils2.maskSensitiveText(AppUtils2.getPhone())).toString());
        pwdFirst.setTvTitle("输入支付密码");
        // The two inputs get types 1 and 2 and this activity as their PwdListener; what each type
        // changes is up to MyPwdView.
        pwdFirst.setType(1);
        pwdFirst.setListener(this);
        pwdSecond.setTvTitle("确认支付密码");
        pwdSecond.setType(2);
        pwdSecond.setListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_btn, R.id.tv_get_code})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // In this method, the back view only hides the soft keyboard, using tvBtn for the
            // window.
            app.util.AppUtils2.hideKeyboard(this, tvBtn);
        } else if (id == R.id.tv_btn) {
            String pwd = pwdFirst.getCode();
            String pwdNew = pwdSecond.getCode();
            String code = TextHelper.getText(etCode);
            // getCode must not return null here. Checks run in order and stop at the first
            // failure: a 5-character first entry gets the password toast even if both entries
            // match, "123456" against "123457" gets the mismatch toast, and only matching entries
            // of 6 or more characters with an empty code mark etCode.
            if (pwd.length() < 6) {
                AppUtils2.showToast("请输入支付密码");
            } else if (!pwd.equals(pwdNew)) {
                AppUtils2.showToast("两次输入密码不一致");
            } else if (TextUtils.isEmpty(code)) {
                TextHelper.markEmpty(etCode);
            } else {
                showLoading();
                Map<String, Object> params = app.util.AppUtils2.getCachedMap();
                params.put("tel", AppUtils2.getPhone());
                params.put("code", code);
                params.put("trans_password", pwd);
                WalletRequest walletRequest = (WalletRequest) presenter;
                // Loading is already shown at this point, and the request is sent only when the
                // presenter allows it.
                if (walletRequest.canRequest()) {
                    // This tag string must match the case labels in onRequestSuccess and onRequestError.
                    walletRequest.execute(ApiProvider.getService().postData("/user/edit-trans-password", params), "/user/edit-trans-password");
                }
            }
        } else if (id == R.id.tv_get_code) {
            String tel = AppUtils2.getPhone();
            showLoading();
            Map<String, Object> params = app.util.AppUtils2.getCachedMap();
            params.put("tel", tel);
            params.put("type", 2);
            WalletRequest walletRequest = (WalletRequest) presenter;
            if (walletRequest.canRequest()) {
                walletRequest.execute(ApiProvider.getService().postData("/tool/send-sms-verify-code", params), "/tool/send-sms-verify-code");
            }
        }
    }

    @Override
    public void onRequestSuccess(Object data, String tag, Object body) {
        switch (tag) {
            case "/user/edit-trans-password":
                hideLoading();
                // This check runs before the flag is written below, so the toast reflects whether
                // a password existed before this save.
                if (AppUtils2.isTransPasswordSet()) {
                    AppUtils2.showToast("修改成功");
                } else {
                    tvTitle.setText("设置成功");
                    AppUtils2.showToast("设置成功");
                }
                PrefsManager.getInstance(1).put("is_set_trans_password", "1");
                finish();
                break;
            case "/tool/send-sms-verify-code":
                hideLoading();
                AppUtils2.showToast("发送验证码成功,请注意查收!");
                if (countDownTimer == null) {
                    // 60 * 1000 ms with 1000 ms steps gives 60 one-second ticks on tvGetCode; the
                    // timer is built once and restarted on each later send.
                    countDownTimer = new SmsCountDownTimer(tvGetCode, 60 * 1000, 1000, PwdCountdownFinishListener.INSTANCE);
                }
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onRequestError(String message, String tag, Object body) {
        // Errors only clear the loading indicator; no message is shown for either tag.
        switch (tag) {
            case "/user/edit-trans-password":
            case "/tool/send-sms-verify-code":
                hideLoading();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so it stops updating tvGetCode once the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public BaseRequest createPresenter() {
        return new WalletRequest(this, this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
