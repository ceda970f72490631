/*
 * Shows one app entry from the "data" parcelable, then refreshes it through the /app/detail
 * request and binds the screen again. Network results come back through onRequestSuccess and
 * onRequestError, keyed by path string, and they drive bindData, updateButtons and the collect
 * toggle. updateButtons checks the installed package list to decide between launching the app and
 * opening the shop dialog, and it may report an installed app through the presenter's download
 * call. A stop-then-resume cycle rechecks the installed state, and a login event reloads the
 * detail.
 */
package com.galrinor.play.activity.apply;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;
import app.ui.apply.ScrollLogListener;
import app.shop.adapters.BannerAdapter;
import app.shop.adapters.ShopAdapter;
import app.ui.dialog.ShopListDialog;
import app.ui.dialog.ShopRefreshRunnable;
import app.event.DownloadFinishEvent;
import app.event.LoginSuccessEvent;
import app.network.request.AppRequest;
import app.network.request.BaseRequest;
import app.track.EventSink;
import app.network.ApiProvider;
import app.util2.AesUtils;
import app.imageload.ImageLoader;
import com.bumptech.glide.request.RequestOptions;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.base.lifecycle.ActivityEventObserver;
import com.galrinor.play.entity.AppDownEntity;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.entity.GradeEntity;
import com.galrinor.play.utils.glide.RoundedCornersTransformation;
import com.galrinor.play.widget.MySwipeRefreshLayout;
import com.galrinor.play.widget.pager.MyLayoutManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ApplyDetailsActivity extends BaseActivity implements EventSink {

    @BindView(R.id.swipe)
    public MySwipeRefreshLayout swipe;
    @BindView(R.id.scroll)
    public NestedScrollView scroll;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.iv_left_logo)
    public ImageView ivLeftLogo;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_down)
    public TextView tvDown;
    @BindView(R.id.iv_login_logo)
    public ImageView ivLoginLogo;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_open)
    public TextView tvOpen;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_collection)
    public TextView tvCollection;
    @BindView(R.id.tv_install)
    public TextView tvInstall;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;

    /**
     * Created on the first install click and reused after that. Its shop list is cleared and
     * refilled each time it is shown.
     */
    public ShopListDialog dialog;

    /**
     * Shared with the banner adapter, so bindData changes this list in place and notifies the
     * adapter instead of replacing the list.
     */
    public List<String> imageUrls = new ArrayList<>();
    public BannerAdapter adapter;
    /**
     * needRefresh is true between onStop and the next onResume. downloaded becomes true after a
     * successful /app/download, which stops updateButtons from reporting again.
     */
    public boolean needRefresh, downloaded;
    /**
     * Recomputed by updateButtons. It decides whether the install buttons launch the app or open
     * the shop dialog.
     */
    public boolean installed = false;
    public ApplyEntity apply;
    /**
     * Snapshot taken in updateButtons and handed to the shop dialog's adapter.
     */
    public List<PackageInfo> installedPackages;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_details;
    }

    @Override
    public BaseRequest createPresenter() {
        return new AppRequest(this, this);
    }

    /**
     * For these paths this callback only stops the loading indicators. The result payloads are
     * handled in onRequestSuccess.
     */
    @Override
    public void onRequestError(String message, String method, Object param) {
        switch (method) {
            case "/app/collect":
                hideLoading();
                break;
            // Pull-to-refresh can start the detail request, so a failure also stops the swipe
            // indicator.
            case "/app/detail":
                swipe.setRefreshing(false);
                hideLoading();
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object result, String method, Object param) {
        switch (method) {
            case "/app/detail":
                swipe.setRefreshing(false);
                hideLoading();
                // The parsed entity replaces the copy from the intent. updateButtons first runs
                // here, because needRefresh stays false until a stop.
                apply = AppUtils2.parseJsonObject(result, ApplyEntity.class);
                bindData();
                updateButtons();
                break;
            case "/app/collect":
                hideLoading();
                // Flips the flag locally instead of fetching it again: 0 becomes 1 and any other
                // value becomes 0. The button state and label then follow the new value.
                apply.setIs_collect(apply.getIs_collect() == 0 ? 1 : 0);
                tvCollection.setSelected(apply.getIs_collect() == 1);
                tvCollection.setText(apply.getIs_collect() == 1 ? "已收藏" : "收藏");
                break;
            case "/app/download":
                // Marking downloaded keeps updateButtons from sending the report again when
                // loadDetail's result arrives and calls it.
                downloaded = true;
                EventBus.getDefault().post(new DownloadFinishEvent());
                loadDetail();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        // Shows the refresh indicator because the detail reload goes through the same path that
        // stops it on success or error.
        swipe.setRefreshing(true);
        loadDetail();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvInstall.setEnabled(false);
        // apply may be null here. bindData and loadDetail each return early on null, and the
        // install button stays disabled.
        apply = getIntentExtras().getParcelable("data");
        recyclerView.setLayoutManager(new MyLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new BannerAdapter(this, R.layout.adapter_app_bg, imageUrls);
        recyclerView.setAdapter(adapter);
        bindData();
        // The swipe listener is set even when there is no data; loadDetail then only stops the
        // indicator.
        swipe.setOnRefreshListener(this::loadDetail);
        scroll.setOnScrollChangeListener(ScrollLogListener.INSTANCE);
        getLifecycle().addObserver(new ActivityEventObserver(this));
        if (apply == null) {
            return;
        }
        showLoading();
        loadDetail();
    }

    @OnClick({R.id.tv_open, R.id.tv_success, R.id.tv_install, R.id.tv_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCollection: {
                if (apply == null) {
                    return;
                }
                // If requireLogin returns false, the click ends before any loading is shown.
                if (!app.util2.AppUtils2.requireLogin(this)) {
                    return;
                }
                showLoading();
                Map<String, Object> map = AppUtils2.getCachedMap();
                map.put("id", apply.getId());
                AppRequest request = (AppRequest) presenter;
                // The request is sent only when the presenter allows it. Its result comes back
                // through onRequestSuccess.
                if (request.canRequest()) {
                    // requireNonNull fails fast if the presenter has no api, even though the call
                    // itself is built through ApiProvider.
                    Objects.requireNonNull(request.api);
                    request.execute(ApiProvider.get().request("/app/collect", map), "/app/collect");
                }
                break;
            }
            case R.id.tvSuccess:
            case R.id.tvInstall: {
                if (this.apply == null) {
                    return;
                }
                // installed comes from the last updateButtons call, so it can be out of date until
                // the next resume refresh.
                if (installed) {
                    String packageName = apply.getPackage_name();
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = MyApplication.instance.getPackageManager().getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // getPackageInfo failures are caught and logged. packageInfo then stays null
                    // and the click ends with a toast.
                    if (packageInfo == null) {
                        app.util2.AppUtils2.showToast("未找到该应用");
                        return;
                    }
                    Intent launcher = new Intent(Intent.ACTION_MAIN, null);
                    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                    launcher.setPackage(packageInfo.packageName);
                    Iterator<ResolveInfo> launchers = MyApplication.instance.getPackageManager()
                            .queryIntentActivities(launcher, 0).iterator();
                    // Only the first launcher activity found for the package is started. If there
                    // is none, the click does nothing.
                    ResolveInfo resolveInfo = launchers.hasNext() ? launchers.next() : null;
                    if (resolveInfo != null) {
                        final String pkg = resolveInfo.activityInfo.packageName;
                        final String cls = resolveInfo.activityInfo.name;

                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK starts the other app in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        ComponentName cn = new ComponentName(pkg, cls);
                        intent.setComponent(cn);
                        startActivity(intent);
                    }
                } else {
                    if (app.util2.AppUtils2.requireLogin(this)) {
                        if (dialog == null) {
                            dialog = new ShopListDialog(this);
                        }
                        ShopListDialog dialog = this.dialog;
                        Collection shop = apply.getShop();
                        String packageName = apply.getPackage_name();
                        List<PackageInfo> installedPackages = this.installedPackages;

                        dialog.shops.clear();
                        // The shop value counts as empty when it is null or has zero size. An
                        // empty value leaves the dialog with the list cleared above.
                        boolean empty = shop == null || (Object) shop instanceof String && shop.toString().length() == 0
                                || shop.getClass().isArray() && Array.getLength(shop) == 0 || shop.isEmpty()
                                || shop instanceof Map && ((Map) shop).isEmpty()
                                || shop instanceof SparseArray && ((SparseArray) shop).size() == 0
                                || shop instanceof SparseBooleanArray && ((SparseBooleanArray) shop).size() == 0
                                || shop instanceof SparseIntArray && ((SparseIntArray) shop).size() == 0
                                || shop instanceof SparseLongArray && ((SparseLongArray) shop).size() == 0;
                        if (!empty) {
                            dialog.shops.addAll(shop);
                        }
                        ShopAdapter adapter = dialog.adapter;
                        // The adapter receives the target package name and the installed-package
                        // snapshot taken by updateButtons.
                        adapter.targetPackage = packageName;
                        adapter.installedPackages = installedPackages;

                        // The refresh runnable is posted only when the dialog's recycler view
                        // exists.
                        if (dialog.recyclerView != null) {
                            dialog.recyclerView.post(new ShopRefreshRunnable(dialog));
                        }

                        this.dialog.show();
                    }
                }
                break;
            }
            case R.id.tvOpen:
                if (apply == null) {
                    return;
                }
                // Selected means expanded, which shows the full description with no line limit.
                // Deselected limits it to five lines.
                tvOpen.setSelected(!tvOpen.isSelected());
                if (tvOpen.isSelected()) {
                    tvOpen.setText("收起");
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvOpen.setText("展开");
                    tvContent.setMaxLines(5);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the install state after the activity has been stopped. needRefresh starts
        // false, so the first resume skips this.
        if (needRefresh) {
            updateButtons();
        }
        needRefresh = false;
    }

    @Override
    public void onStop() {
        needRefresh = true;
        super.onStop();
    }

    /**
     * Sends /app/detail with the entry id and the current user id when the presenter allows it;
     * the response arrives in onRequestSuccess or onRequestError. With no entry, it only stops
     * both loading indicators so they do not keep spinning.
     */
    public final void loadDetail() {
        if (apply == null) {
            swipe.setRefreshing(false);
            hideLoading();
            return;
        }
        Map<String, Object> map = AppUtils2.getCachedMap();
        map.put("id", apply.getId());
        map.put("uid", app.util2.AppUtils2.getUserId());
        AppRequest request = (AppRequest) presenter;
        if (request.canRequest()) {
            Objects.requireNonNull(request.api);
            request.execute(ApiProvider.get().request("/app/detail", map), "/app/detail");
        }
    }

    /**
     * Fills the screen from apply and does nothing when apply is null. Views tied to an empty
     * grade, description or image list keep whatever they showed before.
     */
    public final void bindData() {
        if (apply == null) {
            return;
        }

        ImageLoader.getInstance().load(this, apply.getIcon(), ivLogo, 6,
                RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getPixelDimension(R.dimen.dp_14), 0, RoundedCornersTransformation.CornerType.ALL)));

        tvName.setText(apply.getName());
        tvDown.setText(AppUtils2.formatCount(apply.getDownload_count()));

        // The reward label needs all of these: provider_id not 2, a logged-in user,
        // is_download_reward 1, download_reward_status 1, and reward_amount above "0".
        if (apply.getProvider_id() != 2 && app.util2.AppUtils2.isLoggedIn() && apply.getIs_download_reward() == 1 && apply.getDownload_reward_status() == 1) {
            if (AppUtils2.isGreaterThan(apply.getReward_amount(), "0")) {
                tvPrice.setVisibility(View.VISIBLE);
                // Shows the smaller of the two amounts. With download_reward 500 and reward_amount
                // 300, 300 is passed to fenToYuan; when the values are equal, download_reward is
                // used.
                if (AppUtils2.isGreaterThan(apply.getDownload_reward(), apply.getReward_amount())) {
                    tvPrice.setText(new StringBuilder("+").append(AppUtils2.fenToYuan(apply.getReward_amount())).append(" 元").toString());
                } else {
                    tvPrice.setText(new StringBuilder("+").append(AppUtils2.fenToYuan(apply.getDownload_reward())).append(" 元").toString());
                }
            } else {
                tvPrice.setVisibility(View.GONE);
            }
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        if (apply.getGrade() != null && apply.getGrade().size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < apply.getGrade().size(); i++) {
                GradeEntity entity = apply.getGrade().get(i);
                // Each grade name gets a leading space, so names A and B produce the label
                // followed by " A B".
                buffer.append(new StringBuilder(" ").append(entity.getName()).toString());
            }
            tvAge.setText(new StringBuilder("适用人群:").append(buffer.toString()).toString());
        }
        if (!TextUtils.isEmpty(apply.getDesc())) {
            tvContent.setText(Html.fromHtml(apply.getDesc()));
        }

        tvCollection.setSelected(apply.getIs_collect() == 1);
        tvCollection.setText(apply.getIs_collect() == 1 ? "已收藏" : "收藏");

        ImageLoader.getInstance().load(this, apply.getBanner(), ivBg, 1, null);

        if (apply.getImage() != null && apply.getImage().size() > 0) {
            imageUrls.clear();
            for (int i = 0; i < apply.getImage().size(); i++) {
                imageUrls.add(apply.getImage().getString(i));
            }
            adapter.notifyDataSetChanged();
        }
        // Provider 2 hides both logos. It is also the provider left out of the reward display in
        // bindData and updateButtons.
        if (apply.getProvider_id() == 2) {
            ivLeftLogo.setVisibility(View.GONE);
            ivLoginLogo.setVisibility(View.GONE);
        } else {
            ivLeftLogo.setVisibility(View.VISIBLE);
            ivLoginLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables install when no entry is loaded. Otherwise it refreshes the installed snapshot,
     * sets the install label, may report the install, and styles the status button.
     */
    public final void updateButtons() {
        if (apply == null) {
            tvInstall.setEnabled(false);
            tvInstall.setText("");
            tvSuccess.setVisibility(View.GONE);
            return;
        }
        installedPackages = AppUtils2.getInstalledPackages2();
        tvInstall.setEnabled(true);
        installed = AppUtils2.isPackageInstalled(installedPackages, apply.getPackage_name());
        tvInstall.setText(installed ? "打开" : "立即安装");
        // The report is sent only while downloaded is false, and only for an installed app that is
        // not yet marked downloaded and a logged-in user. A failed request leaves downloaded
        // false, so the next updateButtons call tries again.
        if (!downloaded) {
            if (installed && apply.getIs_download() == 0 && app.util2.AppUtils2.isLoggedIn()) {
                try {
                    AppDownEntity entity = new AppDownEntity();
                    entity.setUid(app.util2.AppUtils2.getUserId());
                    entity.setPackage_name(apply.getPackage_name());
                    entity.setDevice("2");
                    entity.setTimestamp(AppUtils2.currentTimeSeconds());
                    // The entity is serialized to JSON and encrypted with AesUtils. The ciphertext
                    // goes out as the single "data" parameter.
                    String aes = AesUtils.encrypt("AES_KEY_16_BYTES", JSON.toJSONString(entity));

                    Map<String, Object> map = AppUtils2.getCachedMap();
                    map.put("data", aes);
                    ((AppRequest) presenter).download(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        tvSuccess.setVisibility(View.VISIBLE);
        // Reward entries have three states: completed and disabled when is_download is 1,
        // otherwise a pending label if the app is installed or a download label if it is not.
        // Other entries show open or download depending on the install state.
        if (apply.getProvider_id() != 2 && app.util2.AppUtils2.isLoggedIn() && apply.getIs_download_reward() == 1 && apply.getDownload_reward_status() == 1) {
            if (apply.getIs_download() == 1) {
                tvSuccess.setEnabled(false);
                tvSuccess.setBackgroundResource(R.drawable.bg_6_baa8a6_17);
                tvSuccess.setText("已完成");
            } else {
                tvSuccess.setEnabled(true);
                if (installed) {
                    tvSuccess.setBackgroundResource(R.drawable.bg_6_c6302_17);
                    tvSuccess.setText("待完成");
                } else {
                    tvSuccess.setBackgroundResource(R.drawable.bg_6_fb810d_17);
                    tvSuccess.setText("下载");
                }
            }
        } else {
            tvSuccess.setEnabled(true);
            tvSuccess.setBackgroundResource(R.drawable.bg_6_fb810d_17);
            tvSuccess.setText(installed ? "打开" : "下载");
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

}
