/*
 * Shows a paged list of ApplyEntity items for one category in a ZLoadingXRecyclerView, fetching 20
 * per page through AppRequest and appending each page to dataList. initView either rebuilds the
 * list from a saved Bundle, when the ad and login state still match, or calls requestList.
 * onRequestSuccess and onRequestError then update dataList, page, hasMore and recyclerViewStatus,
 * which onSaveInstanceState writes back. EventBus events for refresh, login, download finish and
 * ad change reset page to 1 and reload. View teardown goes through clearViews from onDestroyView
 * and onDestroy; the fragment registers on the bus in onStart and unregisters in onDestroy.
 */
package com.galrinor.play.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util2.AppUtils2;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.galrinor.play.R;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.entity.HttpListEntity;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

import app.shop.adapters.ApplyEntityAdapter;
import app.ui.base.BaseFragment;
import app.network.request.AppRequest;
import app.network.request.BaseRequest;
import app.track.EventSink;

import androidx.lifecycle.LifecycleOwner;

import app.event.AdStatusChangedEvent;
import app.event.DownloadFinishEvent;
import app.event.LoginSuccessEvent;
import app.event.RefreshEvent;
import app.core.main.listener.ApplyDataCallback;
import app.core.main.listener.ApplyItemClickListener;
import app.core.main.listener.ApplyLoadingListener;
import app.core.main.listener.ApplyScrollListener;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ApplyFragment extends BaseFragment<BaseRequest> implements  EventSink{
	public List<ApplyEntity> dataList = new ArrayList<>();
	/**
	 * Sent as the "category" request parameter; it is read from the arguments key "id" on first
	 * creation, or from the saved Bundle.
	 */
	public int categoryId;
	@BindView(R.id.recyclerView)
	public ZLoadingXRecyclerView recyclerView;


	public ApplyEntityAdapter adapter;
	public LinearLayoutManager layoutManager;

	/**
	 * Next page to request, starting at 1; it advances only after a full page of 20 arrives, and
	 * each EventBus handler resets it to 1.
	 */
	public int page = 1;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_download;
	}

	@Override
	public void initView(View v, Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			categoryId = savedInstanceState.getInt("id");
			// Saved rows are dropped when the ad setting has changed since saving; page then keeps
			// its initial 1, so requestList reloads from the start.
			if (AppUtils2.isAdEnabled() != savedInstanceState.getBoolean("isOpenAd")){
				restoredState = false;
			}else {
				restoredState = true;
				// Each key read here must match one written in onSaveInstanceState; note that
				// "isLoadMore" feeds hasMore.
				dataList = savedInstanceState.getParcelableArrayList("data");
				lastPosition = savedInstanceState.getInt("lastPosition");
				lastOffset = savedInstanceState.getInt("lastOffset");
				page = savedInstanceState.getInt("page");
				recyclerViewStatus = savedInstanceState.getInt("recyclerViewStatus");
				errorString = savedInstanceState.getString("errorString");
				hasMore = savedInstanceState.getBoolean("isLoadMore");
				isLogin = savedInstanceState.getBoolean("isLogin");
			}
		} else {
			this.restoredState = false;
			// When there is no saved state, getArguments() must be non-null and hold "id", or this
			// line throws.
			categoryId = getArguments().getInt("id");
		}

		layoutManager = new LinearLayoutManager(contextRef.get());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setNeedRecovery(false);
		// The adapter shares the dataList reference, so it is built only after dataList may have
		// been replaced from the Bundle; later clear and addAll calls show up after
		// notifyDataSetChanged.
		adapter = new ApplyEntityAdapter(contextRef.get(), R.layout.item_download, dataList);
		recyclerView.setAdapter(adapter);

		recyclerView.setLoadingListener(new ApplyLoadingListener(this));

		recyclerView.getXRecyclerView().addOnScrollListener(new ApplyScrollListener(this));
		adapter.setOnItemClickListener(new ApplyItemClickListener(this));
		adapter.presenter = new ApplyDataCallback(this);

                if (restoredState) {
                    // Restored rows are reused only if a request had finished before saving
                    // (status not -1) and the login state is unchanged; otherwise the list is
                    // fetched again from the restored page number.
                    if (recyclerViewStatus != -1 && isLogin == AppUtils2.isLoggedIn()) {
                        adapter.notifyDataSetChanged();
                        // These codes must match the ones set in onRequestSuccess and onRequestError.
                        switch (recyclerViewStatus) {

                            case 0:
                                recyclerView.showNoMore();
                                break;
                            case 1:
                                recyclerView.showLoadMore();
                                break;
                            case 2:
                                recyclerView.setErrorNoMore(errorString);
                                break;
                        }
                        //滑动到指定位置
                        layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
                    } else {
                        requestList();
                    }
                } else {
                    requestList();
                }

                // Records the login state this list was loaded under, so a later restore can
                // compare it.
                isLogin = AppUtils2.isLoggedIn();
            }

	/**
	 * Every step is null-guarded and the fields are nulled at the end, so the second call
	 * (onDestroyView, then onDestroy) does nothing further with the view.
	 */
	public final void clearViews() {
		if (recyclerView != null){
			recyclerView.loadComplete();
			recyclerView.getXRecyclerView().clearOnScrollListeners();
			// This local alias refers to the same view as the field; the field itself is cleared
			// only after the block.
			ZLoadingXRecyclerView recyclerView = this.recyclerView;
			if (recyclerView.xRecyclerView != null) {
				recyclerView.xRecyclerView.setInterface(null);
				recyclerView.xRecyclerView.setLoadingListener(null);
				recyclerView.xRecyclerView = null;
			}
			//	通过反射清空View的mKeyedTags
			try {
                // If the field is absent or cannot be accessed, the exception is printed and
                // teardown continues with stopNestedScroll.
                Field	field = View.class.getDeclaredField("mKeyedTags");
                field.setAccessible(true);
                field.set(recyclerView, null);
			} catch (NoSuchFieldException e) {
                System.out.println("===========================NoSuchFieldException:" +e.toString());
                e.printStackTrace();
			} catch (IllegalAccessException e) {
                System.out.println("===========================IllegalAccessException:" +e.toString());
                e.printStackTrace();
			}
			this.recyclerView.stopNestedScroll();
		}
		if (adapter != null){
			adapter.setOnItemClickListener(null);
			adapter = null;
		}
		recyclerView = null;
		layoutManager = null;
	}

    @Override
    public BaseRequest createPresenter() {
        // This object becomes presenter, and requestList casts presenter back to AppRequest, so
        // the two must stay in step.
        return new AppRequest(this,contextRef.get());
    }

	/**********************列表数据*********************/
	public final void requestList() {

               // The limit of 20 must stay equal to the 20 in onRequestSuccess. A page with fewer items
               // is treated as the last one.
               Map<String, Object> m = app.util.AppUtils2.getCachedMap();
               // Each call puts the same eight keys again, so values left from an earlier call are
               // overwritten; callers set page before calling.
               m.put("uid", AppUtils2.getUserId());
               m.put("is_ios", 0);
               m.put("is_android", 1);
               m.put("category", categoryId);
               m.put("is_match", 0);
               m.put("page", page);
               m.put("limit", 20);
               m.put("my_collect",0);

               /** 发出请求 */
               ((AppRequest) presenter).list(m);
           }
	//加载更多
	public boolean hasMore;
	//最后显示的位置
	public int lastPosition = 0;
	// 代表最后显示View的顶部与RecyclerView顶部的位置关系
	public int lastOffset = 0;
	//是否恢复了Fragment的状态
	public boolean restoredState = false;
	//刷新或加载更多的中的错误信息
	public String errorString = "";

	//recyclerView所处的状态
	// 0:没有更多数据
	// 1:可加载更多数据的状态
	// 2:加载错误状态
	//-1:其他状态，例如就绪状态
	public int recyclerViewStatus = -1;

	@Override
	public void onRequestSuccess(Object data, String cmd, Object attachedObject) {
		switch (cmd) {
			case "/app/list": {
				// A response is applied only if its attached query string is null, 2 characters or
				// fewer, or carries a page equal to the current page. For example, a late reply
				// for page 2 arriving when page is already 3 is ignored.
				if (attachedObject == null || attachedObject.toString().length() <= 2 || app.util.AppUtils2.queryStringToJson(attachedObject.toString()).getString("page").equals(page+"")){
					HttpListEntity<ApplyEntity> e = app.util.AppUtils2.parseJsonWithType(data,  new TypeReference<HttpListEntity<ApplyEntity>>(HttpListEntity.class){});
					// 是哪个页数
					if (page == 1) {
						dataList.clear();
						adapter.notifyDataSetChanged();
					}
					// e or its list may be null; newlyData then stays empty, counts as a short
					// page and ends paging.
					ArrayList<ApplyEntity> newlyData = new ArrayList<>();
					if (e != null && e.getList() != null){
						newlyData.addAll(e.getList());
					}
					dataList.addAll(newlyData); // 往list中添加数据
					// 刷新
					adapter.notifyDataSetChanged();
					// For example, 20 items on page 1 move page to 2 and keep load-more on (status
					// 1), while 7 items leave page at 1, set hasMore false and status 0.
					if (newlyData.size() < 20) {
						hasMore = false;
						recyclerView.showNoMore();
						recyclerViewStatus = 0;
					} else {
						hasMore = true;
						page++;
						recyclerView.showLoadMore();
						recyclerViewStatus = 1;
					}

					if (recyclerView != null) {
						// 完成加载更多
						recyclerView.loadComplete();
					}
				}
			}
			break;
		}
	}

	/**
	 * Login state the current list was loaded under; it is saved and compared on restore.
	 */
	public boolean isLogin = false;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void isLogin(RefreshEvent event) {
		// Reloads from page 1 and records the logged-out state, so a restore made while logged in
		// will fetch again.
		page = 1;
		requestList();
		isLogin = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginSuccess(LoginSuccessEvent event) {
		// Reloads from page 1 and records the logged-in state for the restore check.
		page = 1;
		requestList();
		isLogin = true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void uploadDownloadCount(DownloadFinishEvent event) {
	    // A finished download reloads the list only while the fragment is not hidden.
	    if (!isHidden()) {
          page = 1;
          requestList();
        }
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void adStatus(AdStatusChangedEvent event) {
		// A change in the ad setting reloads from page 1.
		page = 1;
		requestList();
	}
	@Override
	public void onStart() {
		// onStart can run many times per instance. Registration is skipped when this fragment is
		// already registered.
		EventBus eventBus = EventBus.getDefault();
		boolean registered;
		synchronized (eventBus) {
			registered = eventBus.isRegistered(this);
		}
		if (!registered) {
			EventBus.getDefault().register(this);
		}
		super.onStart();
	}
	@Override
	public void onDestroy() {
		clearViews();
		super.onDestroy();
		// Undoes the registration made in onStart, so bus events stop triggering requests once the
		// fragment is destroyed.
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onDestroyView() {
		// Drops the view references when the view goes away; the fragment can outlive its view,
		// and initView rebuilds them.
		clearViews();
		super.onDestroyView();
	}

	@Override
	public void onRequestError(String msg, String cmd, Object attachedObject) {
		switch (cmd) {
			case "/app/list":
				if (attachedObject == null || attachedObject.toString().length() <= 2 || app.util.AppUtils2.queryStringToJson(attachedObject.toString()).getString("page").equals(page+"")){

					// An error keeps hasMore true and leaves page unchanged, so the next load-more
					// retries the same page; status 2 lets a restore show errorString again.
					hasMore = true;
					adapter.notifyDataSetChanged();
					errorString = msg;
					recyclerView.setErrorNoMore(msg);
					recyclerViewStatus = 2;

					if (recyclerView != null) {
						// 完成加载更多
						recyclerView.loadComplete();
					}
				}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("id", categoryId);
		// dataList is created as an ArrayList and restored as one by getParcelableArrayList, which
		// is what this cast relies on.
		outState.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) dataList);
		outState.putInt("lastPosition", lastPosition);
		outState.putInt("lastOffset", lastOffset);
		outState.putInt("page", page);
		outState.putInt("recyclerViewStatus", recyclerViewStatus);
		outState.putString("errorString", errorString);
		outState.putBoolean("isLoadMore", hasMore);
		outState.putBoolean("isLogin", isLogin);
		// Saved so initView can discard this state if the ad setting differs on restore.
		outState.putBoolean("isOpenAd", AppUtils2.isAdEnabled());
	}

  @Override
  public LifecycleOwner getLifecycleOwner() {
    // The fragment serves as its own lifecycle owner.
    return this;
  }
}
