/*
 * Shows the string extra "data" from the launching intent in tvContent. It uses its own layout
 * resource and has no presenter.
 */
package com.galrinor.play.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galrinor.play.base.BaseActivity;

import app.network.request.BaseRequest;

/**
 * 展示传入的扫码文本内容
 */
public class ScanTextActivity extends BaseActivity {
    @BindView(com.galrinor.play.R.id.tv_content)
    public TextView tvContent;

    @Override
    public int getLayoutId() {
        return 2131492914;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvContent.setText(getIntentExtras().getString("data"));
    }

    @Override
    public BaseRequest createPresenter() {
        return null;
    }
}
