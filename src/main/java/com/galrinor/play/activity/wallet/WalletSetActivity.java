/*
 * Shows a wallet settings menu whose three entries open PwdActivity, AliPayActivity and
 * BankActivity.
 */
package com.galrinor.play.activity.wallet;

import android.os.Bundle;
import android.view.View;

import app.network.request.BaseRequest;

import app.util.AppUtils2;

import butterknife.OnClick;

import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;

public class WalletSetActivity extends BaseActivity {

    @Override
    public BaseRequest createPresenter() {
        // No presenter is created, because this screen sends no requests.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_pwd, R.id.tv_alipay, R.id.tv_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pwd:
                AppUtils2.startActivity2(this, PwdActivity.class, null);
                break;
            case R.id.tv_alipay:
                AppUtils2.startActivity2(this, AliPayActivity.class, null);
                break;
            case R.id.tv_bank:
                AppUtils2.startActivity2(this, BankActivity.class, null);
                break;
        }
    }
}
