/*
 * Runs the withdrawal form. It loads the balance, saved payout accounts and fee settings in one
 * combined request, then shows the available amount and the fee. The user picks a payout method
 * and types an amount. The submit button checks the method and the amount against the loaded
 * balance, then opens a confirm dialog; onItemSelected takes the entered password and posts the
 * withdrawal. On success the screen returns RESULT_OK and closes. info and account, filled by the
 * load, gate both click actions.
 */
package com.galrinor.play.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.network.ApiProvider;
import app.city.callback.PasswordConfirmListener;
import app.city.callback.SelectCallback;
import app.ui.dialog.AmountConfirmDialog;
import app.ui.dialog.WithdrawTypeDialog;
import app.track.EventSink;
import app.network.request.BaseRequest;
import app.network.request.WalletRequest;

import app.util.AppUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.SysTemEntity;
import com.galrinor.play.entity.WalletEntity;
import com.galrinor.play.entity.WithdrawAccountEntity;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WithdrawalActivity extends BaseActivity implements PasswordConfirmListener, SelectCallback, EventSink {
    @BindView(R.id.tv_choose)
    public TextView tvChoose;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.tv_service_charge)
    public TextView tvServiceCharge;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;

    /**
     * Payout method dialog, created on first use and filled again from account each time it opens.
     */
    public WithdrawTypeDialog choose;
    public WalletEntity info;// 基础信息
    /**
     * Chosen payout type, sent as type in the withdrawal. -1 means none: it keeps the submit
     * button disabled and stops submit with a toast.
     */
    public int numPos = -1;
    public AmountConfirmDialog pwdConfirmDialog;
    public WithdrawAccountEntity account;
    /**
     * Keys into the combined response, read by index: 0 wallet info, 1 payout accounts, 2 system
     * settings. Their order must match the three sources passed in loadData.
     */
    public String[] requestKeys = {"WALLET_INFO", "WITHDRAW_ACCOUNT", "TOOL_SYSTEM"};

    @Override
    public BaseRequest createPresenter() {
        return new WalletRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before any input, so the button starts disabled while numPos is still -1.
        checkBtnStatus();
        etPrice.addTextChangedListener(new PriceTextWatcher(etPrice));
        loadData();
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        switch (url) {
            case "/wallet/info/withdraw-account/system":
                hideLoading();
                JSONObject jsonObject = (JSONObject) data;
                info = AppUtils2.parseJsonObject(jsonObject.get(requestKeys[0]), WalletEntity.class);
                StringBuilder priceStringBuild = new StringBuilder("（可提现金额 ¥ ");
                priceStringBuild.append(AppUtils2.fenToYuan(info.getBalance()));
                priceStringBuild.append("）");
                tvPrice.setText(priceStringBuild.toString());
                account = AppUtils2.parseJsonObject(jsonObject.get(requestKeys[1]), WithdrawAccountEntity.class);
                SysTemEntity sysTemEntity = AppUtils2.parseJsonObject(jsonObject.get(requestKeys[2]), SysTemEntity.class);
                // The fee shown is withdraw_fee passed through yuanToFen with a percent sign
                // added, placed into the tx_msg string and rendered as HTML.
                tvServiceCharge.setText(Html.fromHtml(getString(R.string.tx_msg, AppUtils2.yuanToFen(sysTemEntity.getFee().getWithdraw_fee()) + "%")));
                break;
            case "/wallet/withdraw":
                hideLoading();
                app.util2.AppUtils2.showToast("提现申请成功!");
                // setResult comes before finish so that WalletActivity, which opened this screen
                // for a result, sees RESULT_OK and reloads from page 1.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        switch (url) {
            case "/wallet/info/withdraw-account/system":
            case "/wallet/withdraw":
                // On failure both requests only hide the loading view. info is left as it was, so
                // a failed first load leaves both click actions inactive.
                hideLoading();
                break;
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 1001 and RESULT_OK reloads all three sources, which refreshes the
        // balance and the accounts.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            loadData();
        }
    }

    @OnClick({R.id.ll_choose, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
                // Nothing happens until the first load has filled info.
                if (info != null) {
                    if (choose == null) {
                        choose = new WithdrawTypeDialog(this, this);
                    }
                    WithdrawAccountEntity account = this.account;
                    if (account != null && !TextUtils.isEmpty(account.getBank_account_name())) {
                        String bankNumber = account.getBank_number();
                        int length = bankNumber.length();
                        // The bank account shows as the bank name plus the last four digits, or
                        // the whole number if it is shorter; a number ending in 1234 gives
                        // name(1234).
                        choose.bankNameText.setText(account.getBank_name() + "("
                                + (length >= 4 ? bankNumber.substring(length - 4, length) : bankNumber) + ")");
                        choose.bankStatusText.setVisibility(View.GONE);
                    } else {
                        choose.bankNameText.setText("还未绑定银行卡");
                        choose.bankStatusText.setVisibility(View.VISIBLE);
                    }
                    if (account != null && !TextUtils.isEmpty(account.getAlipay_number())) {
                        String alipay;
                        if (account.getAlipay_number().contains("@")) {
                            // 邮箱账号脱敏
                            String alipayNumber = account.getAlipay_number();
                            try {
                                if (!TextUtils.isEmpty(alipayNumber)) {
                                    String[] parts = alipayNumber.split("@");
                                    if (parts[0].length() > 3) {
                                        String prefix = parts[0].substring(0, 3);
                                        alipay = parts.length > 1 ? prefix + "****@" + parts[1] : prefix + "****";
                                    } else {
                                        alipay = parts.length > 1 ? parts[0] + "****@" + parts[1] : parts[0] + "****";
                                    }
                                } else {
                                    alipay = "****@****";
                                }
                            } catch (Exception e) {
                                alipay = "****@****";
                            }
                        } else {
                            // Any other account string is masked by maskSensitiveText.
                            alipay = AppUtils2.maskSensitiveText(account.getAlipay_number());
                        }
                        choose.alipayNameText.setText("支付宝 " + alipay);
                        choose.alipayStatusText.setVisibility(View.GONE);
                    } else {
                        choose.alipayNameText.setText("还未绑定支付宝");
                        choose.alipayStatusText.setVisibility(View.VISIBLE);
                    }
                    choose.show();
                }
                break;
            case R.id.tv_btn:
                if (info != null) {
                    // The checks run in order and stop at the first failure with a toast: a method
                    // is chosen, an amount is present, it is greater than 0, and it is not above
                    // the balance converted from fen to yuan.
                    String price = etPrice.getText().toString().trim();
                    if (numPos == -1) {
                        app.util2.AppUtils2.showToast("请选择收款方式");
                        return;
                    }
                    if (TextUtils.isEmpty(price)) {
                        app.util2.AppUtils2.showToast(etPrice.getHint().toString());
                        return;
                    }
                    if (!AppUtils2.isGreaterThan(price, "0")) {
                        app.util2.AppUtils2.showToast("金额不能小于0");
                        return;
                    }
                    if (AppUtils2.isGreaterThan(price, AppUtils2.fenToYuan(info.getBalance()))) {
                        app.util2.AppUtils2.showToast("可提现金额不足");
                        return;
                    }
                    // The confirm dialog is created once and reused, with the amount set again
                    // before each show.
                    if (pwdConfirmDialog == null) {
                        pwdConfirmDialog = new AmountConfirmDialog(this, this);
                    }
                    pwdConfirmDialog.setItem("金额", price);
                    pwdConfirmDialog.show();
                }
                break;
        }
    }

    public final void checkBtnStatus() {
        // Enabled only when a payout method is chosen and the trimmed amount is not empty; the
        // price watcher calls this after every edit.
        tvBtn.setEnabled(numPos != -1 && !TextUtils.isEmpty(etPrice.getText().toString().trim()));
    }

    public final void loadData() {
        showLoading();
        WalletRequest request = (WalletRequest) presenter;
        if (request.isViewAttached()) {
            // The three sources are merged under /wallet/info/withdraw-account/system, the key
            // both callbacks switch on.
            request.requestWithSources("/wallet/info/withdraw-account/system", requestKeys, -1, ApiProvider.getService().getDataRx("/wallet/info"),
                    ApiProvider.getService().getDataRx("/wallet/withdraw-account"), ApiProvider.getService().getDataRx("/tool/system"));
        }
    }

    @Override
    public void onItemSelected(String pwd) {
        // Sends the amount converted by yuanToFen, the chosen type and the password under the
        // /wallet/withdraw key; the success and error callbacks hide the loading view.
        String price = etPrice.getText().toString().trim();
        showLoading();
        Map<String, Object> map = AppUtils2.getCachedMap();
        map.put("amount", AppUtils2.yuanToFen(price));
        map.put("type", numPos);
        map.put("trans_password", pwd);
        WalletRequest request = (WalletRequest) presenter;
        if (request.isViewAttached()) {
            request.execute(ApiProvider.getService().postData("/wallet/withdraw", map), "/wallet/withdraw");
        }
    }

    public class PriceTextWatcher implements TextWatcher {
        public String beforeTxt = "";
        public String afterTxt = "";
        public EditText edt;

        public Pattern mPattern;

        public PriceTextWatcher(EditText et) {
            edt = et;
            // Accepts a leading nonzero digit followed by more digits, or a single 0, each with an
            // optional point and at most two decimals. So 12, 12. and 0.05 pass, while 012, .5 and
            // 1.234 are rejected.
            mPattern = Pattern.compile("(^[1-9][0-9]{0,99}(\\.[0-9]{0,2})?)|(^0(\\.[0-9]{0,2})?)");
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            // Keeps the text from before each edit so that a rejected edit can be rolled back.
            beforeTxt = text.toString();
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            afterTxt = text.toString();
            // An empty field skips the check so the user can clear it; checkBtnStatus then
            // disables the button.
            if (!TextUtils.isEmpty(afterTxt)) {// 第一个字符不能为小数点
                Matcher matcher = mPattern.matcher(afterTxt);
                if (!matcher.matches()) {
                    edt.setText(beforeTxt);
                    // setText 会再次回调本方法，此时 afterTxt 已是还原后的文本
                    edt.setSelection(afterTxt.length());
                }
            }
            checkBtnStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
