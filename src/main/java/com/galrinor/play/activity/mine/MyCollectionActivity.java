/*
 * Lists the signed-in user's collected apps, 20 per page, from "/app/list". initView wires the
 * adapter, loading listener, item click listener and adapter callback, then requests page 1 and
 * adds a lifecycle observer. loadCollections sends the filters and current page through the
 * AppRequest presenter; the success and error callbacks check the reply's page against the page
 * field, replace rows on page 1 and append otherwise. A DownloadFinishEvent restarts from page 1.
 */
package com.galrinor.play.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils2;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.base.lifecycle.ActivityEventObserver;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.entity.HttpListEntity;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

import app.shop.adapters.ApplyEntityAdapter;
import app.event.DownloadFinishEvent;
import app.mine.listener.MyCollectionDataCallback;
import app.mine.listener.MyCollectionItemClickListener;
import app.mine.listener.MyCollectionRefreshListener;
import app.network.request.AppRequest;
import app.network.request.BaseRequest;
import app.track.EventSink;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的收藏
public class MyCollectionActivity extends BaseActivity implements EventSink {


    @BindView(R.id.recycler_view)
    public ZLoadingXRecyclerView recyclerView;

    /**
     * The adapter holds this same list instance, so it is cleared and appended in place rather
     * than reassigned.
     */
    public List<ApplyEntity> applies = new ArrayList<>();
    public ApplyEntityAdapter adapter;

    /**
     * 1-based page sent with each request; it moves forward only after a full page of 20.
     */
    public int page = 1;
    public boolean hasMore;

    @Override
    public void onRequestError(String message, String url, Object params) {
        switch (url) {
            case "/app/list":
                // 忽略非当前页的返回
                if (params != null && params.toString().length() > 2) {
                    // The reply's "page" is read back from params as a query string; a reply for
                    // another page, such as page 1 arriving after a reset to page 1 and a later
                    // advance, returns with no change.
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
            case "/app/list":
                // 忽略非当前页的返回
                if (params != null && params.toString().length() > 2) {
                    JSONObject mapObj = AppUtils2.queryStringToJson(params.toString());
                    String replyPage = mapObj.getString("page");
                    if (!replyPage.equals(page + ""))
                        return;
                }
                // A null result or missing list becomes an empty batch below rather than an error.
                HttpListEntity<ApplyEntity> httpListEntity = AppUtils2.parseJsonWithType(result, new TypeReference<HttpListEntity<ApplyEntity>>(HttpListEntity.class) {
                });

                // Page 1 means a fresh load, including the reset done by uploadDownloadCount, so
                // stale rows are dropped first.
                if(page==1){
                    applies.clear();
                    adapter.notifyDataSetChanged();
                }
                List<ApplyEntity> list = new ArrayList<>();
                if (httpListEntity != null && httpListEntity.getList() != null) {
                    list.addAll(httpListEntity.getList());
                }
                applies.addAll(list);
                adapter.notifyDataSetChanged();
                // Compared with the limit of 20 sent in loadCollections: a batch of 20 advances
                // page and shows load-more, while 0 to 19 marks the end.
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
        // The presenter type must stay AppRequest, since loadCollections casts it to call list.
        return new AppRequest(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_my_collection;
    }


    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyEntityAdapter(this, R.layout.item_home_apply, applies);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new MyCollectionRefreshListener(this));
        adapter.setOnItemClickListener(new MyCollectionItemClickListener(this));
        // The adapter keeps this callback in its presenter field.
        adapter.presenter = new MyCollectionDataCallback(this);

        loadCollections();

        // Added after the first request has been sent.
        getLifecycle().addObserver(new ActivityEventObserver(this));
    }

    /**
     * Sends the user id, fixed platform and filter flags, my_collect set to 1, the current page
     * and limit 20 through AppRequest.list.
     */
    public final void loadCollections(){
        Map<String, Object> params = AppUtils2.getCachedMap();
        params.put("uid", app.util2.AppUtils2.getUserId());
        params.put("is_ios", 0);
        params.put("is_android", 1);
        params.put("category", -1);
        params.put("is_match", 0);
        params.put("page", page);
        params.put("limit", 20);
        params.put("my_collect", 1);

        ((AppRequest)presenter).list(params);
    }

    /**
     * Runs on the main thread, so the reload and the list changes it causes stay on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadDownloadCount(DownloadFinishEvent event) {
        // Resetting to page 1 before reloading makes onRequestSuccess clear old rows and keeps the page
        // check in step.
        page = 1;
        loadCollections();
    }
}
