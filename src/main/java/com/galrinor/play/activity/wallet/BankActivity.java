/*
 * Edits the bank withdrawal account with the same flow as the Alipay screen. initView shows
 * loading and fetches the saved account through the WalletRequest presenter, and the reply fills
 * the bank name, number and holder fields. onItemSelected posts all three fields with the received
 * password. A successful save returns RESULT_OK and finishes. Either request tag clears the
 * loading indicator on success or error, and unknown tags are ignored.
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

public class BankActivity extends BaseActivity implements SelectCallback, EventSink {
    @BindView(R.id.et_bank_name)
    public EditText etBankName;
    @BindView(R.id.et_bank_num)
    public EditText etBankNum;
    @BindView(R.id.et_bank_user)
    public EditText etBankUser;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;
    /**
     * BankActivity_ViewBinding's click handler creates and reuses both dialogs; this class never
     * creates them.
     */
    public ActionSheetBuilder setPwdDialog;
    public AmountConfirmDialog passwordDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Links tvBtn to all three fields, but the click handler still checks each field for
        // emptiness on its own.
        new ButtonEnabler(tvBtn,etBankName,etBankNum,etBankUser);
        // The loading indicator shown here is cleared only in the tagged cases of onRequestSuccess
        // and onRequestError.
        showLoading();
        ((WalletRequest) presenter).getWithdrawAccount();
    }

    @Override
    public void onRequestSuccess(Object data, String tag, Object body) {
        switch (tag) {
            case "/wallet/save-withdraw-account":
                hideLoading();
                AppUtils2.showToast("保存成功");
                // RESULT_OK is set before finishing, so a caller that started this screen for a
                // result sees that the save succeeded.
                setResult(RESULT_OK);
                finish();
                break;
            case "/wallet/withdraw-account":
                hideLoading();
                WithdrawAccountEntity entity = app.util.AppUtils2.parseJsonObject(data, WithdrawAccountEntity.class);
                // Only the holder name decides the prefill. For example, a reply with a bank name
                // and number but an empty holder name clears all three fields.
                if (entity != null && !TextUtils.isEmpty(entity.getBank_account_name())) {
                    etBankName.setText(entity.getBank_name());
                    etBankNum.setText(entity.getBank_number());
                    etBankUser.setText(entity.getBank_account_name());
                } else {
                    etBankName.setText("");
                    etBankNum.setText("");
                    etBankUser.setText("");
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
        String bankName = TextHelper.getText(etBankName);
        String bankNum = TextHelper.getText(etBankNum);
        // Only the holder name is trimmed directly; the bank name and number use
        // TextHelper.getText, as in the binding's click check.
        String bankUser = etBankUser.getText().toString().trim();
        showLoading();
        Map<String, Object> params = app.util.AppUtils2.getCachedMap();
        params.put("bank_name",bankName);
        params.put("bank_number",bankNum);
        params.put("bank_account_name",bankUser);
        // Type 2 here, while AliPayActivity sends 1 through the same save call.
        params.put("type",2);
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
