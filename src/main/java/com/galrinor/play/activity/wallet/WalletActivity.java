/*
 * Shows the wallet balance above a paged list of records, and loads both together. loadData sends
 * one combined request for the wallet info and one page of records. onRequestSuccess writes the
 * balance, replaces or extends the list, and moves page on when a full page of 20 arrives;
 * onRequestError puts the message in the list footer. page and hasMore hold the paging state,
 * which the success path changes and loadData reads. Tapping withdrawal opens WithdrawalActivity
 * with request code 1003, or shows a prompt sheet when no payment password is set.
 */
package com.galrinor.play.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.adapters.WalletRecordAdapter;
import app.network.ApiProvider;
import app.ui.dialog.ActionSheetBuilder;
import app.track.EventSink;
import app.network.request.BaseRequest;
import app.network.request.WalletRequest;
import app.ui.wallet.WalletConfirmClickListener;
import app.ui.wallet.WalletDismissListener;
import app.ui.wallet.WalletRefreshListener;
import app.util.AppUtils2;


import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.WalletEntity;
import com.galrinor.play.entity.WalletRecordsEntity;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wallet screen. It shows the balance and a paged list of records. Both come from one merged
 * request, and the result is delivered to onRequestSuccess on success or onRequestError on failure.
 */
public class WalletActivity extends BaseActivity implements EventSink {
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.recyclerView)
    public ZLoadingXRecyclerView recyclerView;

    /**
     * Prompt sheet built on the first withdrawal tap that finds no payment password, then reused
     * on later taps.
     */
    public ActionSheetBuilder dialog;
    public WalletRecordAdapter adapter;
    /**
     * True while the last page came back full or the last load failed; set to false once a short
     * page marks the end.
     */
    public boolean hasMore;
    /**
     * Next page number to request. It starts at 1, goes up by one after each full page, and is
     * reset to 1 before a fresh reload.
     */
    public int page = 1;
    /**
     * Keys of the parts in the merged response: index 0 holds the wallet info and index 1 the
     * records page. onRequestSuccess reads them by index, so the order matters.
     */
    public String[] requestKeys = {"WALLET_INFO", "WALLET_RECORDS"};
    /**
     * Backing list shared with adapter; every change to it here is followed by
     * notifyDataSetChanged.
     */
    public List<WalletRecordsEntity> data = new ArrayList<>();

    @Override
    public BaseRequest createPresenter() {
        // Passes this activity to the request twice; loadData later casts presenter back to
        // WalletRequest.
        return new WalletRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletRecordAdapter(this, R.layout.item_wallet_records, data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new WalletRefreshListener(this));
        // The first load runs as soon as the list and its adapter exist, with page still at 1.
        loadData();
    }

    @Override
    public void onRequestSuccess(Object response, String url, Object body) {
        switch (url) {
            case "/wallet/info/records":
                // Returns early when the page value read from body does not equal page, so a late
                // reply for an earlier page cannot replace or append rows. A body of two characters
                // or fewer skips this check.
                if (body != null && body.toString().length() > 2 && !AppUtils2.queryStringToJson(body.toString()).getString("page").equals(page + "")) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) response;
                // 解析基础信息
                WalletEntity info = AppUtils2.parseJsonObject(jsonObject.get(requestKeys[0]), WalletEntity.class);
                // Balance text as HTML, with the currency sign shrunk by two nested small tags in
                // front of the amount.
                StringBuilder priceStringBuild = new StringBuilder("<small><small>¥ </small></small>");
                priceStringBuild.append(AppUtils2.fenToYuan(info.getBalance()));
                tvMoney.setText(Html.fromHtml(priceStringBuild.toString()));
                // 解析账单明细
                if (page == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                JSONObject recordsPage = jsonObject.getJSONObject(requestKeys[1]);
                List<WalletRecordsEntity> records = AppUtils2.parseJsonList(recordsPage.getJSONArray("list"), WalletRecordsEntity.class);
                data.addAll(records);
                adapter.notifyDataSetChanged();
                int size = records.size();
                // 20 matches the limit that loadData sends, so a shorter page means the end. For
                // example, page 1 with 20 rows moves page to 2; if page 2 then returns 7 rows, the
                // footer shows no more and page stays 2.
                if (size < 20) {
                    hasMore = false;
                    recyclerView.showNoMore();
                } else {
                    hasMore = true;
                    page++;
                    recyclerView.loadMoreComplete();
                }
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        switch (url) {
            case "/wallet/info/records":
                if (body != null && body.toString().length() > 2 && !AppUtils2.queryStringToJson(body.toString()).getString("page").equals(page + "")) {
                    return;
                }
                // After a failure the list still allows further loads, and the footer shows the
                // error message.
                hasMore = true;
                adapter.notifyDataSetChanged();
                recyclerView.setErrorNoMore(message);
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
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
        // WalletActivity opens WithdrawalActivity with code 1003, and that screen sets RESULT_OK
        // after a successful withdrawal; the list then reloads from page 1 so the balance and
        // records are current.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            page = 1;
            loadData();
        }
    }

    @OnClick({R.id.tv_recharge, R.id.tv_withdrawal, R.id.iv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal:
                // Withdrawal needs a payment password. With one, the withdrawal screen opens for a
                // result; without one, the prompt sheet is shown.
                if (app.util2.AppUtils2.isTransPasswordSet()) {// 是否设置支付密码
                    AppUtils2.startActivityForResult2(this, WithdrawalActivity.class, 1003);
                } else {
                    // The sheet and its close listener are set up only once. Title, button text
                    // and confirm listener are set again on every show.
                    if (dialog == null) {
                        dialog = new ActionSheetBuilder(this);
                        dialog.build();
                        dialog.btnClose.setOnClickListener(new WalletDismissListener(this));
                    }
                    dialog.tvTitle.setText("请先设置支付密码");
                    dialog.tvConfirm.setText("去设置");
                    // 点击确认
                    dialog.layoutConfirm.setOnClickListener(new WalletConfirmClickListener(this));
                    dialog.dialog.show();
                }
                break;
            case R.id.iv_setting:
                AppUtils2.startActivity2(this, WalletSetActivity.class, null);
                break;
        }
    }

    /**
     * Sends type 0, the current page and a limit of 20 to the records endpoint, and merges that
     * with the wallet info call under the key /wallet/info/records, which both callbacks switch
     * on. Nothing is sent while the presenter reports its view as detached.
     */
    public final void loadData() {
        Map<String, Object> map = AppUtils2.getCachedMap();
        map.put("type", 0);
        map.put("page", page);
        map.put("limit", 20);
        WalletRequest request = (WalletRequest) presenter;
        if (request.isViewAttached()) {
            request.requestWithSources("/wallet/info/records", requestKeys, 1, ApiProvider.getService().getDataRx("/wallet/info"),
                    ApiProvider.getInstance().getWithParams("/wallet/records", map));
        }
    }
}
