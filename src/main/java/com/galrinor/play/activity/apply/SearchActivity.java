/*
 * Lets the user search apps by keyword, keeps a history of up to ten recent keywords and shows hot
 * words as tappable tags. initView sets up the result list, the two tag flows and the helper
 * listeners, requests "/tool/hot-word" and restores the history from preferences. search() reads
 * the text box, sends a "/app/list" request with is_match 0 for the current page, and moves the
 * keyword to the front of the history. Replies arrive in onRequestSuccess or onRequestError, keyed
 * by url. A result batch whose first item has origin "0" is shown two items at a time in a
 * rotating recommendation panel instead of as list rows. The history is written back to
 * preferences in onDestroy.
 */
package com.galrinor.play.activity.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.base.lifecycle.ActivityEventObserver;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.entity.HotEntity;
import com.galrinor.play.entity.HttpListEntity;
import com.galrinor.play.widget.ApplyItemLayout;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.ui.apply.SearchSubmitCallback;
import app.ui.apply.SearchRefreshListener;
import app.ui.apply.SearchTextWatcher;
import app.ui.apply.SearchEditorActionListener;
import app.ui.apply.SearchDataCallback;
import app.ui.apply.SearchFilterCallback;
import app.ui.apply.SearchItemClickListener;
import app.shop.adapters.ApplyEntityAdapter;
import app.network.request.AppRequest;
import app.network.request.BaseRequest;
import app.network.ApiProvider;
import app.track.EventSink;
import app.city.picker.AppConfig;
import app.util2.PrefsManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.event.LoginSuccessEvent;
import app.event.DownloadFinishEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 */

public class SearchActivity extends BaseActivity implements EventSink {
    @BindView(R.id.recyclerView)
    public ZLoadingXRecyclerView recyclerView;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tagHistory)
    public TagFlowLayout tagHistory;
    @BindView(R.id.tagHot)
    public TagFlowLayout tagHot;
    @BindView(R.id.layoutData)
    public RelativeLayout layoutData;
    @BindView(R.id.layoutRecommend)
    public RelativeLayout layoutRecommend;
    @BindView(R.id.layoutApplyFirst)
    public ApplyItemLayout layoutApplyFirst;
    @BindView(R.id.layoutApplySecond)
    public ApplyItemLayout layoutApplySecond;

    /**
     * The trimmed text from the last search() call. When it is empty, no request is sent.
     */
    public String keyword = "";
    /**
     * The adapter is built on this instance, so it is changed in place and never reassigned.
     */
    public List<ApplyEntity> entities = new ArrayList<>();
    public ApplyEntityAdapter adapter;
    /**
     * wasStopped is set in onStop and read and reset in onResume, so the installed-package list is
     * reloaded only after a stop.
     */
    public boolean hasMore, wasStopped;
    /**
     * The next page to request, starting at 1. It is reset to 1 for every new search and advanced
     * after each full page of 20.
     */
    public int page = 1;
    /**
     * Each list is held by a WordTagAdapter, so it is changed in place and followed by
     * notifyDataChanged.
     */
    public List<String> historyWords = new ArrayList<>(), hotWords = new ArrayList<>();
    public WordTagAdapter historyAdapter, hotAdapter;
    /**
     * Holds the whole batch from a reply whose first item has origin "0". These items never go
     * into entities.
     */
    public List<ApplyEntity> recommendEntities = new ArrayList<>();
    /**
     * The index of the last recommendation that was bound. It starts at -1, so the first rotation
     * binds items 0 and 1.
     */
    public int recommendIndex = -1;

    /**
     * page is set back to 1 and the list is reset before the text is set, so the request that
     * search() sends is for the first page. The cursor is then placed after the keyword.
     */
    public static void startSearch(SearchActivity activity, String keyword) {
        activity.page = 1;
        activity.recyclerView.reset();
        activity.etSearch.setText(keyword);
        activity.etSearch.setSelection(keyword.length());
        activity.search();
    }

    @Override
    public void onRequestError(String message, String url, Object fetchParams) {
        switch (url) {
            // When the hot-word request fails, only the loading indicator is hidden, and the hot
            // tag flow stays empty.
            case "/tool/hot-word":
                hideLoading();
                break;
            case "/app/list":
                // This is the same stale-page check as in onRequestSuccess, so an error for an old
                // page is ignored.
                if (!(fetchParams != null && fetchParams.toString().length() > 2 && !AppUtils2.queryStringToJson(fetchParams.toString()).getString("page").equals("" + page))) {//分页请求，防止重复加载第二页或多页数据
                    // The list is shown so its footer can display the message, and both the
                    // recommendation panel and layoutData are hidden.
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutRecommend.setVisibility(View.GONE);
                    layoutData.setVisibility(View.GONE);
                    // page is not advanced on error, so a later load-more asks for the same page
                    // again.
                    hasMore = true;
                    adapter.notifyDataSetChanged();
                    recyclerView.setErrorNoMore(message);
                    if (recyclerView != null)
                        recyclerView.refreshComplete();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object body, String url, Object fetchParams) {
        switch (url) {
            case "/tool/hot-word":
                hideLoading();
                // The names are appended to whatever hotWords already holds, in reply order.
                List<HotEntity> list = AppUtils2.parseJsonList(body, HotEntity.class);
                for (int i = 0; i < list.size(); i++) {
                    hotWords.add(list.get(i).getName());
                }
                hotAdapter.notifyDataChanged();
                break;
            case "/app/list":
                // A reply is kept when its params are null or at most two characters long, or when
                // their page equals the current page. Example: after a full page 1, page is 2, so
                // a late reply with page=1 is dropped.
                if (!(fetchParams != null && fetchParams.toString().length() > 2 && !AppUtils2.queryStringToJson(fetchParams.toString()).getString("page").equals("" + page))) {//分页请求，防止重复加载第二页或多页数据
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutData.setVisibility(View.GONE);
                    HttpListEntity<ApplyEntity> entityHttpEntity = AppUtils2.parseJsonWithType(body, new TypeReference<HttpListEntity<ApplyEntity>>(HttpListEntity.class) {
                    });
                    // Page 1 belongs to a new search, so rows from the previous keyword are
                    // cleared.
                    if (page == 1) {
                        entities.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<ApplyEntity> lists = new ArrayList<>();
                    if (entityHttpEntity != null && entityHttpEntity.getList() != null) {
                        lists.addAll(entityHttpEntity.getList());
                    }
                    // When the first item's origin is "0", the whole batch replaces
                    // recommendEntities and rotation restarts from -1, so items 0 and 1 show
                    // first, and none of these items become list rows. Any other first item sends
                    // the batch to the list and hides the panel. An empty batch also takes the
                    // else branch.
                    if (lists.size() > 0 && lists.get(0).getOrigin().equals("0")) {
                        recommendIndex = -1;
                        recommendEntities.clear();
                        recommendEntities.addAll(lists);
                        rotateRecommend();
                        layoutRecommend.setVisibility(View.VISIBLE);
                    } else {
                        layoutRecommend.setVisibility(View.GONE);
                        entities.addAll(lists);
                    }
                    adapter.notifyDataSetChanged();
                    // The 20 matches the limit that search() sends. A recommendation batch is
                    // counted the same way, so 20 recommended items also advance page.
                    if (lists.size() < 20) {
                        hasMore = false;
                        recyclerView.showNoMore();
                    } else {
                        hasMore = true;
                        page++;
                        recyclerView.loadMoreComplete();
                    }
                    if (recyclerView != null)
                        recyclerView.refreshComplete();
                }
                break;
        }
    }

    @Override
    public BaseRequest createPresenter() {
        return new AppRequest(this, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        page = 1;
        search();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyEntityAdapter(this, R.layout.item_apply, entities);
        recyclerView.setAdapter(adapter);
        // These are the footer texts for an empty result and for the end of the results.
        recyclerView.footer.setNoDataTv("～ 搜索不到该内容 ～");
        recyclerView.footer.setNoDataIv(2131624045);
        recyclerView.setNoMoreHint("～ 没有更多了 ～");
        recyclerView.setmTop(AppUtils2.getPixelDimension(R.dimen.height_30px));
        // The list starts in its no-more state before any search is run.
        recyclerView.showNoMore();

        // Each tag flow is backed by its live word list, so later changes only need
        // notifyDataChanged.
        historyAdapter = new WordTagAdapter(historyWords, tagHistory);
        tagHistory.setAdapter(historyAdapter);
        hotAdapter = new WordTagAdapter(hotWords, tagHot);
        tagHot.setAdapter(hotAdapter);
        recyclerView.setLoadingListener(new SearchRefreshListener(this));
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        adapter.setOnItemClickListener(new SearchItemClickListener(this));
        adapter.presenter = new SearchSubmitCallback(this);
        layoutApplyFirst.setCountListener(new SearchDataCallback(this));
        layoutApplySecond.setCountListener(new SearchFilterCallback(this));
        getLifecycle().addObserver(new ActivityEventObserver(this));

        // The loading indicator shown here is hidden by either hot-word callback, on success or on
        // error.
        showLoading();
        AppRequest request = (AppRequest) presenter;
        if (request.isViewAttached()) {
            Objects.requireNonNull(request.model);
            request.execute(ApiProvider.getInstance().request("/tool/hot-word"), "/tool/hot-word");
        }
        // The history is stored as a JSON array string under "history_search". An empty string
        // means no history, and onDestroy writes that when the list is empty.
        if (!TextUtils.isEmpty((String) PrefsManager.getInstance(0).get("history_search", ""))) {
            // The parsed array is added in stored order, which is newest first, as search() keeps
            // it.
            historyWords.addAll((Collection<? extends String>) JSON.parse((String) PrefsManager.getInstance(0).get("history_search", "")));
        }
        historyAdapter.notifyDataChanged();
    }

    /**
     * One handler serves three views: one case empties the history, one closes the screen, and one
     * shows the next pair of recommendations.
     */
    @OnClick({2131296547, 2131296549, 2131296919})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296549:
                // This only clears the list in memory. onDestroy then saves an empty string, so
                // the history is also gone on the next launch.
                historyWords.clear();
                historyAdapter.notifyDataChanged();
                break;
            case 2131296547:
                finish();
                break;
            case 2131296919:
                rotateRecommend();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // A non-empty history is saved as JSON. An empty one is saved as an empty string, which
        // initView reads as no history.
        if (historyWords != null && historyWords.size() > 0) {
            String json = JSON.toJSONString(historyWords);
            PrefsManager.getInstance(0).put("history_search", json);
        } else
            PrefsManager.getInstance(0).put("history_search", "");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The installed-package snapshot in AppConfig is reloaded only when returning from a
        // stopped state, not on every resume.
        if (wasStopped) {
            AppConfig.installedPackages = AppUtils2.getInstalledPackages2();
        }
        wasStopped = false;
    }

    @Override
    public void onStop() {
        wasStopped = true;
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadDownloadCount(DownloadFinishEvent event) {
        page = 1;
        search();
    }

    /**
     * Every call with a non-empty keyword, whatever the page, moves that keyword to the front of
     * the history.
     */
    public final void search() {
        hideKeyboard();
        keyword = etSearch.getText().toString().trim();
        // An empty or blank keyword clears the results and sends no request, and the history is
        // left unchanged.
        if(TextUtils.isEmpty(keyword))
        {
            entities.clear();
            adapter.notifyDataSetChanged();
            recyclerView.showNoMore();
            return;
        }
        // page must already be set by the caller: 1 for a new search, or the advanced value for
        // load-more. Sends the same limit of 20 that onRequestSuccess checks.
        Map<String, Object> params = AppUtils2.getCachedMap();
        params.put("uid", app.util2.AppUtils2.getUserId());
        params.put("is_ios", 0);
        params.put("is_android", 1);
        params.put("category", -1);
        params.put("is_match", 0);
        params.put("page", page);
        params.put("limit", 20);
        params.put("name", keyword);
        params.put("my_collect", 0);
        ((AppRequest) presenter).list(params);


        //搜索之后将关键字添加到List
        for (int i = 0; i < historyWords.size(); i++) {
            // Any earlier copy of the keyword is removed first, so it appears only once. Example:
            // history [a, b, c] with keyword b becomes [b, a, c].
            if (historyWords.get(i).equals(keyword)) {
                historyWords.remove(i);
                break;
            }
        }
        historyWords.add(0, keyword);
        //判断List的长度是否大于10
        if (historyWords.size() > 10) {
            historyWords.remove(historyWords.size() - 1);
        }
        historyAdapter.notifyDataChanged();
    }

    /**
     * Fills the two slots from recommendEntities, moving recommendIndex forward by two and
     * wrapping to 0. Example with three items and index -1: the first call binds 0 and 1, the next
     * binds 2 and 0, and the one after binds 1 and 2. With one item, only the first slot shows
     * item 0. With none, nothing changes.
     */
    public final void rotateRecommend() {
        if (recommendEntities.size() > 1) {
            layoutApplySecond.setVisibility(View.VISIBLE);
            //设置内容
            if (++recommendIndex >= recommendEntities.size()) {
                recommendIndex = 0;
            }
            layoutApplyFirst.bindData(recommendEntities.get(recommendIndex), this);
            if (++recommendIndex >= recommendEntities.size()) {
                recommendIndex = 0;
            }
            layoutApplySecond.bindData(recommendEntities.get(recommendIndex), this);
        } else if (recommendEntities.size() > 0) {
            layoutApplySecond.setVisibility(View.GONE);
            layoutApplyFirst.bindData(recommendEntities.get(0), this);
        }
    }

    /**
     * Serves both tag flows. The list passed in is the live history or hot-word list, so
     * notifyDataChanged redraws the tags after that list changes.
     */
    public class WordTagAdapter extends com.zhy.view.flowlayout.TagAdapter<String> {
        public LayoutInflater inflater = LayoutInflater.from(SearchActivity.this);
        public ViewGroup parent;

        public WordTagAdapter(List<String> datas, ViewGroup parent) {
            super(datas);
            this.parent = parent;
        }

        /**
         * One rounded grey tag per word; tapping it searches for the word.
         */
        @Override
        public View getView(com.zhy.view.flowlayout.FlowLayout flowLayout, int position, String word) {
            // Sizes in dp are turned into pixels by multiplying by density. At a density of 2.0,
            // the horizontal padding of 12 becomes 24 px.
            float density = getResources().getDisplayMetrics().density;
            android.widget.TextView tag = new android.widget.TextView(SearchActivity.this);
            tag.setText(word);
            // A plain number here is taken as sp.
            tag.setTextSize(13);
            tag.setTextColor(0xFF333333);
            tag.setSingleLine(true);
            tag.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
            android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
            background.setColor(0xFFF2F2F2);
            background.setCornerRadius(14 * density);
            tag.setBackground(background);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) (5 * density), (int) (10 * density), (int) (5 * density));
            tag.setLayoutParams(params);
            // Tapping a tag runs startSearch with its word, which also moves that word to the
            // front of the history.
            tag.setOnClickListener(v -> startSearch(SearchActivity.this, word));
            return tag;
        }
    }

    @Override
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
}
