/*
 * Shows the user's invitation code and a paged list of invitation records fetched 20 at a time
 * from "/user/inviter-records". initView builds the adapter over the invitations list, fills
 * tvCode, installs the loading listener and requests the first page. loadInvitations sends the
 * current page through the AccountRequest presenter, and the success and error callbacks apply
 * each reply to the list and the load-more footer. The page field links request and reply: every
 * reply is checked against it, page 1 replaces all rows, and only a full page moves it forward.
 */
package com.galrinor.play.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils2;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.HttpListEntity;
import com.galrinor.play.entity.InvitationEntity;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

import app.shop.adapters.InvitationAdapter;
import app.network.ApiProvider;
import app.mine.listener.InvitationRefreshListener;
import app.network.request.AccountRequest;
import app.network.request.BaseRequest;
import app.track.EventSink;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请码与邀请记录
 */

public class InvitationActivity extends BaseActivity implements EventSink {

    /**
     * Assigned by InvitationActivity_ViewBinding before initView runs, and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.recycler_view)
    public ZLoadingXRecyclerView recyclerView;

    public InvitationAdapter adapter;
    /**
     * The adapter is built over this same list instance, so rows are changed in place and then
     * announced with notifyDataSetChanged; assigning a new list would detach it from the adapter.
     */
    public List<InvitationEntity> invitations = new ArrayList<>();

    /**
     * 1-based page number sent as "page"; it advances only when a full page of 20 arrives.
     */
    public int page = 1;
    public boolean hasMore;

    @Override
    public void onRequestError(String message, String url, Object params) {
        switch (url) {
            case "/user/inviter-records":
                // 忽略非当前页的返回
                if (params != null && params.toString().length() > 2) {
                    // params is read back as a query string; if its "page" differs from the
                    // current page, for example page 3 is current and the reply carries page=2,
                    // the method returns without touching the list or footer. Text of two
                    // characters or fewer skips the check and is always applied.
                    JSONObject mapObj = AppUtils2.queryStringToJson(params.toString());
                    String replyPage = mapObj.getString("page");
                    if (!replyPage.equals(page + ""))
                        return;
                }
                //错误处理
                hasMore = true;
                adapter.notifyDataSetChanged();
                recyclerView.setErrorNoMore(message);
                if (recyclerView != null) recyclerView.loadComplete();
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object result, String url, Object params) {
        switch (url) {
            case "/user/inviter-records":
                // 忽略非当前页的返回
                if (params != null && params.toString().length() > 2) {
                    JSONObject mapObj = AppUtils2.queryStringToJson(params.toString());
                    String replyPage = mapObj.getString("page");
                    if (!replyPage.equals(page + ""))
                        return;
                }
                // A null result or a missing list becomes an empty batch below instead of failing.
                HttpListEntity<InvitationEntity> httpListEntity = AppUtils2.parseJsonWithType(result, new TypeReference<HttpListEntity<InvitationEntity>>(HttpListEntity.class) {
                });
                // Page 1 is a fresh load, so old rows are cleared before the new batch is
                // appended.
                if(page==1){
                    invitations.clear();
                    adapter.notifyDataSetChanged();
                }
                List<InvitationEntity> list = new ArrayList<>();
                if (httpListEntity != null && httpListEntity.getList() != null) {
                    list.addAll(httpListEntity.getList());
                }
                invitations.addAll(list);
                adapter.notifyDataSetChanged();
                // 20 matches the limit sent in loadInvitations: 20 rows on page 1 move page to 2
                // and offer more, while 7 rows mark the end and leave page unchanged.
                if (list.size() < 20) {
                    hasMore = false;
                    recyclerView.showNoMore();
                } else {
                    hasMore = true;
                    page++;
                    recyclerView.showLoadMore();
                }
                if (recyclerView != null) recyclerView.loadComplete();
                break;
        }
    }

    @Override
    public BaseRequest createPresenter() {
        return new AccountRequest(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_invitation;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvitationAdapter(this, R.layout.item_invitation, invitations);
        recyclerView.setAdapter(adapter);
        // Same source the copy button in the view binding copies from, so the shown and copied
        // code match.
        tvCode.setText(app.util2.AppUtils2.getCode());

        recyclerView.setLoadingListener(new InvitationRefreshListener(this));
        loadInvitations();
    }


    /**
     * Sends the current page with limit 20; the request goes out only while the presenter reports
     * its view attached, otherwise nothing is sent and no callback follows.
     */
    public final void loadInvitations(){
        Map<String, Object> params = AppUtils2.getCachedMap();
        params.put("page",page);
        params.put("limit",20);
        // The cast holds because createPresenter returns an AccountRequest.
        AccountRequest request = (AccountRequest) presenter;
        if (request.isViewAttached()) {
            request.execute(ApiProvider.getService().request("/user/inviter-records", params), "/user/inviter-records");
        }
    }

}
