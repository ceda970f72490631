/*
 * Shows a paged list of apps that the server matched for the current user, fetched from
 * "/app/list" with is_match set to 1. initView sets up the list, the adapter and the helper
 * listeners. It then sends the first page request itself: the reply is delayed by one second,
 * subscribed on the io scheduler, observed on the main thread and tied to the lifecycle owner.
 * Replies come back through onRequestSuccess or onRequestError, keyed by url. The page field is
 * shared state: it goes into each request, is compared with the echoed params to drop stale
 * replies, and is advanced only after a full page. A DownloadFinishEvent restarts the list from
 * page 1.
 */
package com.galrinor.play.activity.apply;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils2;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.base.lifecycle.ActivityEventObserver;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.entity.HttpListEntity;
import com.galrinor.play.widget.recyclerview.LottieXRecyclerView;

import app.shop.adapters.ApplyEntityAdapter;
import app.network.request.ResponseConsumer;
import app.network.request.ShowErrorConsumer;
import app.network.request.AppRequest;
import app.network.request.BaseRequest;
import app.network.ApiProvider;
import app.track.EventSink;
import app.ui.apply.MatchingDataCallback;
import app.ui.apply.MatchingItemClickListener;
import app.ui.apply.MatchingRefreshListener;

import app.event.DownloadFinishEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableUnsubscribeOn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用匹配结果
 */

public class MatchingActivity extends BaseActivity implements EventSink {
    /**
     * Bound by MatchingActivity_ViewBinding.
     */
    @BindView(R.id.recyclerView)
    public LottieXRecyclerView recyclerView;
    /**
     * The adapter is built on this same list instance, so the list is changed in place with clear
     * and addAll and is never reassigned.
     */
    public List<ApplyEntity> entities = new ArrayList<>();
    public ApplyEntityAdapter adapter;
    /**
     * Set to true after a full page or after an error, and to false once a short page arrives.
     */
    public boolean hasMore;
    /**
     * The next page to request, starting at 1. onRequestSuccess increments it after a full page,
     * so once page 1 returns 20 items it becomes 2.
     */
    public int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh;
    }

    @Override
    public BaseRequest createPresenter() {
        return new AppRequest(this,this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and the activity share the entities list, so each change below needs a
        // notifyDataSetChanged call.
        adapter = new ApplyEntityAdapter(this,R.layout.item_apply,entities);
        recyclerView.setAdapter(adapter);
        recyclerView.setNoMoreHint("～ 以上是为您匹配到的结果 ～");
        recyclerView.setLoadingListener(new MatchingRefreshListener(this));
        adapter.setOnItemClickListener(new MatchingItemClickListener(this));
        adapter.presenter = new MatchingDataCallback(this);
        // The cast relies on createPresenter returning an AppRequest.
        AppRequest request = (AppRequest) presenter;
        Map<String, Object> params = buildRequestParams();
        // When canRequest is false, no first request is sent and the list stays empty until
        // something else triggers a load.
        if (request.canRequest()) {
            Objects.requireNonNull(request.api);
            Observable observable = ApiProvider.getInstance().requestWithParams("/app/list", params);
            TimeUnit unit = TimeUnit.SECONDS;
            Objects.requireNonNull(observable);
            Scheduler delayScheduler = io.reactivex.schedulers.Schedulers.computation();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(delayScheduler, "scheduler is null");
            // Each reply item is held back one second on the computation scheduler before it
            // reaches the consumers.
            Observable delayed = observable.delay(1L, unit, delayScheduler);
            try {
                // When offline nothing is subscribed. The error goes out under the same
                // "/app/list" key, so onRequestError handles it like any failed reply.
                if (MyApplication.isNetworkAvailable()) {
                    // Work is subscribed and disposed on io, and the results are delivered on the
                    // main thread, where the callbacks touch views.
                    Scheduler workScheduler = io.reactivex.schedulers.Schedulers.io();
                    Observable subscribed = delayed.subscribeOn(workScheduler);
                    Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                    Observable observeOn = subscribed.observeOn(mainScheduler);
                    Observable unsubscribeOn = observeOn.unsubscribeOn(workScheduler);
                    ((com.uber.autodispose.ObservableSubscribeProxy) unsubscribeOn.as((com.uber.autodispose.AutoDisposeConverter) AppUtils2.createLifecycleObservable(request.callback.getLifecycleOwner())))
                            .subscribe(new ResponseConsumer(request, "/app/list"), new ShowErrorConsumer(request, "/app/list"));
                } else {
                    request.showError("/app/list", request.mActivity.getString(R.string.tip_network_unavailable), null);
                }
            } catch (Exception exception) {
                // Any exception thrown while building or subscribing the chain is reported under
                // the same url, and it is also logged.
                request.showError("/app/list", AppUtils2.getErrorMessage(exception), null);
                Log.e("errorTag", exception.toString());
            }
        }
        getLifecycle().addObserver(new ActivityEventObserver(this));
    }

    /**
     * Reads page when called, so callers must set page first. The limit of 20 must match the
     * 20-item check in onRequestSuccess. is_match 1 is what sets this list apart from SearchActivity,
     * which sends 0.
     */
    public final Map<String,Object> buildRequestParams() {
        // put overwrites each of the eight keys set below, so every call reflects the current
        // page.
        Map<String, Object> params = AppUtils2.getCachedMap();
        params.put("uid", app.util2.AppUtils2.getUserId());
        params.put("is_ios",0);
        params.put("is_android",1);
        params.put("category",-1);
        params.put("is_match",1);
        params.put("page",page);
        params.put("limit",20);
        params.put("my_collect",0);
        return params;
    }

    /**
     * The success path: data carries the list body for the url.
     */
    @Override
    public void onRequestSuccess(Object data, String url, Object fetchParams) {
        switch (url){
            case "/app/list":
                // A reply is kept when it carries no params (null, or at most two characters) or
                // when its echoed page equals the current page. Example: after a full page 1, page
                // is 2, so a duplicate reply with page=1 compares "1" with "2" and is dropped.
                if (!(fetchParams != null && fetchParams.toString().length() > 2 && !AppUtils2.queryStringToJson(fetchParams.toString()).getString("page").equals("" + page))){//分页请求，防止重复加载第二页或多页数据
                    setToolbarTitle("匹配结果");
                    HttpListEntity<ApplyEntity> entityHttpEntity = AppUtils2.parseJsonWithType(data,new TypeReference<HttpListEntity<ApplyEntity>>(HttpListEntity.class){});
                    // Page 1 means a first load or a restart after a download event, so the
                    // earlier rows are dropped.
                    if (page == 1) {
                        entities.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A null body or a null list leaves lists empty, which counts as a short page
                    // below and ends paging.
                    List<ApplyEntity> lists = new ArrayList<>();
                    if (entityHttpEntity != null && entityHttpEntity.getList() != null) {
                        lists.addAll(entityHttpEntity.getList());
                    }
                    entities.addAll(lists);
                    adapter.notifyDataSetChanged();
                    // Fewer items than the limit of 20 means there is nothing more to load.
                    // Example: 20 items on page 2 advance page to 3 and keep load-more on, while 7
                    // items leave page at 2 and show the no-more hint.
                    if (lists.size() < 20) {
                        hasMore = false;
                        recyclerView.showNoMore();
                    } else {
                        hasMore = true;
                        page++;
                        // The footer is reset to its loading state before loadMoreComplete, so the
                        // next scroll to the end can load again.
                        recyclerView.footer.reset();
                        recyclerView.footer.showLoading();
                        recyclerView.loadMoreComplete();
                    }
                    if(recyclerView!=null)
                        recyclerView.refreshComplete();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String message, String url, Object fetchParams) {
        switch (url){
            case "/app/list":
                // The same stale-page guard as onRequestSuccess, so a late error for an old page does
                // not overwrite the list state.
                if (!(fetchParams != null && fetchParams.toString().length() > 2 && !AppUtils2.queryStringToJson(fetchParams.toString()).getString("page").equals("" + page))) {//分页请求，防止重复加载第二页或多页数据
                    // page is not advanced on error, so hasMore stays true and a later load-more
                    // asks for the same page again.
                    hasMore = true;
                    adapter.notifyDataSetChanged();
                    // The error message is shown in the list footer instead of the no-more hint.
                    recyclerView.setErrorNoMore(message);
                    if(recyclerView!=null)
                        recyclerView.refreshComplete();
                }
                break;
        }
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadDownloadCount(DownloadFinishEvent event){
        // Restarts from the first page; the page-1 branch of onRequestSuccess clears the old rows
        // when the reply comes back.
        page = 1;
        ((AppRequest)presenter).list(buildRequestParams());
    }

    @Override
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
