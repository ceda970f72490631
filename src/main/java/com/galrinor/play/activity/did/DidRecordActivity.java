/*
 * Loads DID grant records twenty at a time. initView wires the adapter and refresh listener and
 * requests the first page. Each reply replaces the rows when page is 1 and appends otherwise, then
 * moves page on only when a full page arrived. Replies whose request body names a page other than
 * page are ignored, so a late answer does not mix into the list.
 */
package com.galrinor.play.activity.did;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.GrantRecordsEntity;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.ApiProvider;
import app.network.request.BaseRequest;
import app.network.request.WalletRequest;
import app.shop.adapters.GrantRecordAdapter;
import app.track.EventSink;
import app.ui.did.DidRecordItemClickListener;
import app.ui.did.DidRecordRefreshListener;
import app.util.AppUtils2;

/**
 * Paged list of the DID grant records (/did/grant-records). A tap on a row expands or collapses
 * its details.
 */
public class DidRecordActivity extends BaseActivity implements EventSink {
    public ZLoadingXRecyclerView recyclerView;
    public GrantRecordAdapter adapter;
    /**
     * Shared with the adapter: change it in place, never reassign it.
     */
    public List<GrantRecordsEntity> records = new ArrayList<>();
    /**
     * Next page to request; it moves on only after a full page of 20 rows.
     */
    public int page = 1;
    /**
     * True while more rows may exist; false once a short page ends the list.
     */
    public boolean hasMore;

    @Override
    public BaseRequest createPresenter() {
        return new WalletRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_did_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GrantRecordAdapter(this, R.layout.item_grant_record, records);
        adapter.setOnItemClickListener(new DidRecordItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new DidRecordRefreshListener(this));
        requestRecords();
    }

    /**
     * Requests page {@code page} (20 rows).
     */
    public void requestRecords() {
        Map<String, Object> map = AppUtils2.getCachedMap();
        // The page number goes into the form, and isStale later reads it back from the request
        // body.
        map.put("page", page);
        map.put("limit", 20);
        WalletRequest request = (WalletRequest) presenter;
        if (request != null && request.canRequest()) {
            request.execute(ApiProvider.getService().postData("/did/grant-records", map), "/did/grant-records");
        }
    }

    /**
     * A late reply for another page than the current one is dropped.
     */
    private boolean isStale(Object body) {
        // The body is parsed as a query string. A null body or one of two characters or fewer is
        // never treated as stale. With page 3, a body naming page 2 is stale.
        return body != null && body.toString().length() > 2
                && !(page + "").equals(AppUtils2.queryStringToJson(body.toString()).getString("page"));
    }

    @Override
    public void onRequestSuccess(Object data, String tag, Object body) {
        if (!"/did/grant-records".equals(tag) || isStale(body)) {
            return;
        }
        JSONObject json = AppUtils2.parseJsonObject(data, JSONObject.class);
        List<GrantRecordsEntity> list = json == null || json.getJSONArray("list") == null ? new ArrayList<>()
                : AppUtils2.parseJsonList(json.getJSONArray("list"), GrantRecordsEntity.class);
        // Page 1 replaces the list in place, which keeps the adapter's reference valid; later
        // pages append.
        if (page == 1) {
            records.clear();
        }
        records.addAll(list);
        adapter.notifyDataSetChanged();
        // Fewer than 20 rows marks the end and leaves page unchanged. A full page moves page on,
        // so 20 rows from page 1 set page to 2.
        if (list.size() < 20) {
            hasMore = false;
            recyclerView.showNoMore();
        } else {
            hasMore = true;
            page++;
            recyclerView.loadMoreComplete();
        }
        // Ends any pull-to-refresh in either case.
        recyclerView.refreshComplete();
    }

    @Override
    public void onRequestError(String message, String tag, Object body) {
        if (!"/did/grant-records".equals(tag) || isStale(body)) {
            return;
        }
        // page is left as it is, so the next load asks for the same page again.
        hasMore = true;
        adapter.notifyDataSetChanged();
        recyclerView.setErrorNoMore(message);
        recyclerView.refreshComplete();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
