/*
 * Paged grid of preset avatars, four per row, loaded from /tool/avatar. page is the next page to
 * request: loadAvatars sends it, and a reply whose request body carries a different page is
 * dropped, so late replies for other pages are ignored. A full page of 20 advances page and offers
 * more loading, while a shorter page ends the list. A page 1 reply replaces the list and later
 * pages append to it. Pull and load-more events and item clicks go through listeners built with
 * this activity.
 */
package com.galrinor.play.activity.mine;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import app.util.AppUtils2;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.SystemAvatar;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

import app.mine.listener.SystemAvatarItemClickListener;
import app.mine.listener.SystemAvatarRefreshListener;
import app.shop.adapters.AvatarAdapter;
import app.network.request.BaseRequest;
import app.network.request.UserRequest;
import app.track.EventSink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统头像
 */
public class SystemAvatarActivity extends BaseActivity implements EventSink {
    /**
     * False after a short page, and true after a full page or after an error.
     */
    public boolean hasMore;
    public int page = 1;
    public AvatarAdapter adapter;
    /**
     * The same list instance the adapter shows. It is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<SystemAvatar> avatarList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    public ZLoadingXRecyclerView recyclerView;

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        switch (url) {
            case "/tool/avatar":
                // Request bodies of two characters or fewer skip the page comparison and are
                // treated as belonging to the current page.
                if (body != null && body.toString().length() > 2) {
                    JSONObject obj = AppUtils2.queryStringToJson(body.toString());
                    String pages = obj.getString("page");
                    if (!pages.equals("" + page)) {
                        return;
                    }
                }
                // hasMore is left true so that loading can be retried, and message is passed to the
                // list's error state.
                hasMore = true;
                adapter.notifyDataSetChanged();
                recyclerView.setErrorNoMore(message);
                if (recyclerView != null) {
                    recyclerView.loadComplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        JSONObject baseEntity;
        switch (url) {
            case "/tool/avatar":
                // This is the same page check as in onRequestError. It runs before page is advanced
                // below, so only the reply for the current page is applied.
                if (body != null && body.toString().length() > 2) {
                    JSONObject obj = AppUtils2.queryStringToJson(body.toString());
                    String pages = obj.getString("page");
                    if (!pages.equals("" + page)) {
                        return;
                    }
                }
                // A page 1 reply replaces the list instead of appending to it.
                if (page == 1) {
                    avatarList.clear();
                    adapter.notifyDataSetChanged();
                }
                baseEntity = (JSONObject) data;
                List<SystemAvatar> avatars = AppUtils2.parseJsonList(baseEntity.getJSONArray("list"), SystemAvatar.class);
                avatarList.addAll(avatars);
                adapter.notifyDataSetChanged();
                // For example, 20 items move page from 1 to 2 for the next load, while 13 items
                // mark the end of the list.
                if (avatars.size() < 20) {//判断后台返回的list数组是否满页size
                    hasMore = false;
                    recyclerView.showNoMore();
                } else {
                    hasMore = true;
                    page++;
                    recyclerView.showLoadMore();
                }
                if (recyclerView != null) {
                    recyclerView.loadComplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_refresh;
    }

    @Override
    public BaseRequest createPresenter() {
        return new UserRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Four avatars per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new AvatarAdapter(SystemAvatarActivity.this, R.layout.item_avatar, avatarList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new SystemAvatarRefreshListener(this));
        //item点击事件
        adapter.setOnItemClickListener(new SystemAvatarItemClickListener(this));
        // The first load asks for page 1, because page starts at 1.
        loadAvatars();
    }

    /**
     * 获取系统头像列表
     */
    public final void loadAvatars() {
        // Requests whatever page currently holds. onRequestSuccess advances it only after a full page.
        Map<String, Object> data = AppUtils2.getCachedMap();
        data.put("page", page);
        ((UserRequest) presenter).updateAvatar(data);
    }
}
