/*
 * Edits the Alipay withdrawal account. initView shows a loading indicator and asks the
 * WalletRequest presenter for the saved account, and the reply fills the name and account fields.
 * Saving happens in onItemSelected, which receives a password string and posts it with the two
 * fields. A successful save returns RESULT_OK and closes the screen. Both request tags clear the
 * loading indicator on success or error, and other tags are ignored.
 */
package com.galrinor.play.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.city.callback.SelectCallback;
import app.ui.dialog.ActionSheetBuilder;
import app.ui.dialog.AmountConfirmDialog;
import app.network.request.BaseRequest;
import app.network.request.WalletRequest;
import app.track.EventSink;
import app.util2.AppUtils2;
import app.util2.ButtonEnabler;
import app.text.view.helper.TextHelper;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.WithdrawAccountEntity;

import java.util.Map;

public class AliPayActivity extends BaseActivity implements SelectCallback, EventSink {
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;
    /**
     * The view binding's click handler creates and reuses this sheet when no payment password is
     * set; it fills passwordDialog the same way when one is set.
     */
    public ActionSheetBuilder setPwdDialog;
    public AmountConfirmDialog passwordDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Links tvBtn to the two input fields, but the binding's click handler still checks each
        // field for emptiness on its own.
        new ButtonEnabler(tvBtn,etName,etAccount);
        // The loading indicator is hidden only in the two tagged cases below, so the fetch must
        // report under one of those tags to clear it.
        showLoading();
        ((WalletRequest) presenter).getWithdrawAccount();
    }

    @Override
    public void onRequestSuccess(Object data, String tag, Object body) {
        switch (tag) {
            case "/wallet/save-withdraw-account":
                hideLoading();
                AppUtils2.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
                break;
            case "/wallet/withdraw-account":
                hideLoading();
                WithdrawAccountEntity entity = app.util.AppUtils2.parseJsonObject(data, WithdrawAccountEntity.class);
                // Only the Alipay number decides the prefill: a reply with a name but an empty
                // number clears both fields.
                if (entity!=null && !TextUtils.isEmpty(entity.getAlipay_number())){
                    etAccount.setText(entity.getAlipay_number());
                    etName.setText(entity.getAlipay_account_name());
                }else {
                    etAccount.setText("");
                    etName.setText("");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String message, String tag, Object body) {
        switch (tag) {
            case "/wallet/save-withdraw-account":
            case "/wallet/withdraw-account":
                hideLoading();
                break;
        }
    }

    @Override
    public void onItemSelected(String pwd) {
        String name = TextHelper.getText(etName);
        // The account is trimmed here, while the name goes through TextHelper.getText, as in the
        // binding's click check.
        String account = etAccount.getText().toString().trim();
        showLoading();
        Map<String, Object> params = app.util.AppUtils2.getCachedMap();
        params.put("alipay_account_name",name);
        params.put("alipay_number",account);
        // Type 1 here, while BankActivity sends 2 through the same saveWithdrawAccount call.
        params.put("type",1);
        params.put("trans_password",pwd);
        ((WalletRequest) presenter).saveWithdrawAccount( params);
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
