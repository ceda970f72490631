/*
 * Runs the app's home screen, where category tabs sit above a pager of per-category pages, next to
 * a locked side drawer that shows the stored user profile and menu actions. Startup, login events
 * and pull-to-refresh all call loadCategories, which sends either a merged category-plus-profile
 * request or a category-only request, depending on whether the user is logged in. Every network
 * reply comes back through onRequestSuccess or onRequestError and is routed by its URL path.
 * Category replies rebuild the tabs only when the id sequence changed, otherwise they reload the
 * visible page. The ad-opening flow chains a status query, a password dialog and an edit request.
 */
package com.galrinor.play.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.AppUtils2;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galrinor.play.R;
import com.galrinor.play.activity.apply.MatchingActivity;
import com.galrinor.play.activity.apply.SearchActivity;
import com.galrinor.play.activity.did.DidActivity;
import com.galrinor.play.activity.login.ScanLoginActivity;
import com.galrinor.play.activity.mine.AboutUsActivity;
import com.galrinor.play.activity.mine.AuthenticationActivity;
import com.galrinor.play.activity.mine.MyCollectionActivity;
import com.galrinor.play.activity.mine.SetActivity;
import com.galrinor.play.activity.mine.UserPortraitActivity;
import com.galrinor.play.activity.wallet.WalletActivity;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.base.lifecycle.ActivityEventObserver;
import com.galrinor.play.entity.CategoryEntity;
import com.galrinor.play.entity.HttpListEntity;
import com.galrinor.play.entity.OpenAdEntity;
import com.galrinor.play.entity.UserEntity;
import com.galrinor.play.fragment.ApplyFragment;
import com.galrinor.play.widget.MyDrawerLayout;
import com.galrinor.play.widget.MySwipeRefreshLayout;
import com.galrinor.play.widget.recyclerview.ZLoadingXRecyclerView;

import app.ui.listener.ShowMessageDialogTask;
import app.ui.listener.MainActivityHolder;
import app.ui.listener.OpenDidClickListener;
import app.ui.listener.OpenAuthenticationClickListener;
import app.ui.listener.MainPageChangeListener;
import app.ui.listener.MainRefreshListener;
import app.ui.listener.MainCloseClickListener;
import app.ui.listener.MainHideClickListener;
import app.ui.listener.MainCancelClickListener;
import app.ui.listener.OpenVerifyClickListener;
import app.ui.listener.MainDismissClickListener;
import app.ui.listener.MainExitClickListener;
import app.shop.adapters.CategoryPagerAdapter;
import app.ui.dialog.PasswordDialog;
import app.ui.dialog.ActionSheetBuilder;
import app.network.request.BaseRequest;
import app.network.request.MessageRequest;
import app.track.EventSink;
import app.network.ApiProvider;
import app.util2.PrefsManager;
import app.imageload.ImageLoader;
import app.imageload.ImageRequestOptions;
import app.city.picker.AppConfig;
import app.city.picker.ActivityTracker;
import app.event.AdStatusChangedEvent;
import app.event.LoginSuccessEvent;
import app.event.RefreshEvent;
import app.event.UserInfoChangedEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the main screen: category tabs in a pager, a left drawer with user info, scanning and
 * the ad-opening flow. Network results arrive through onRequestError and onRequestSuccess, keyed by request
 * path.
 */
public class MainActivity extends BaseActivity implements EventSink {

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    /**
     * Tab-strip adapter that reads categories live, so notifyDataSetChanged on it is enough after
     * the list is replaced.
     */
    public TabNavigatorAdapter navigatorAdapter;
    /**
     * Pager adapter that holds the same categories list at creation and is handed a new list
     * through replaceCategories whenever setCategories swaps it.
     */
    public CategoryPagerAdapter pagerAdapter;
    @BindView(2131296748)
    public MagicIndicator magicIndicator;
    /**
     * Layout params for a 3dp-high, wrap-content strip with a 15dp left margin, built in initView.
     */
    public FrameLayout.LayoutParams indicatorParams;

    @BindView(2131296539)
    public MyDrawerLayout drawerLayout;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(2131297376)
    public TextView tvNickname;
    @BindView(2131297353)
    public TextView tvPhone;

    @BindView(2131296727)
    public TextView tvAdTips;
    @BindView(2131296598)
    public MySwipeRefreshLayout swipe;

    /**
     * One confirm/cancel sheet shared by the ad, DID and logout prompts; built once, then its text
     * and confirm listener are reset on each use.
     */
    public ActionSheetBuilder tipDialog;
    /**
     * Built lazily on the first open-ad-status reply and reused afterwards.
     */
    public PasswordDialog adStatusDialog;

    // 双击退出，计时
    public long lastBackPressTime = 0;
    // 标志位，用于判断当前 Activity 实例是否曾经处于完全停止的状态。
    public boolean wasStopped;

    /**
     * Tab list whose index 0 holds the local entry with id 0 once setCategories has run; the
     * server categories follow from index 1.
     */
    public List<CategoryEntity> categories = new ArrayList<>();
    // 初始分类下标
    public static final int INITIAL_TAB = 0;
    /**
     * Index of the tab shown; titles built while it equals their index start black, the rest grey.
     */
    public int currentIndex = INITIAL_TAB;

    /**
     * The key order must match the two JSON arguments passed to executeMerged. onRequestSuccess reads
     * index 0 as the category list and index 1 as the user info.
     */
    public String[] requestKeys = new String[]{"APP_CATEGORY", "BASIC_INFO"};
    /**
     * Every network call in this screen goes through this MessageRequest, and its results come
     * back to onRequestSuccess and onRequestError here.
     */
    @Override
    public BaseRequest createPresenter() {
        return new MessageRequest(this, this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bita_pro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the layout is inflated.
        setTheme(R.style.Base_Bita);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle state) {
        // Both adapters must exist before the navigator and the pager are attached below.
        navigatorAdapter = new TabNavigatorAdapter();
        pagerAdapter = new CategoryPagerAdapter(this, categories);
        //创建ViewPager页面的适配器
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.colorMain));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setAdapter(pagerAdapter);

        // ViewPager2 hosts its pages in an inner RecyclerView at child 0; turning off item
        // prefetch stops neighbouring category pages from being built ahead of time.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        layoutManager.setItemPrefetchEnabled(false);

        pagerAdapter.notifyDataSetChanged();

        indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, app.util.AppUtils2.getPixelDimension(R.dimen.dimens_3dp));
        indicatorParams.setMargins(app.util.AppUtils2.getPixelDimension(R.dimen.dimens_15dp), 0, 0, 0);

        //联动初始化
        swipe.setViewPager(viewPager);
        // 禁用 DrawerLayout 的手势滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 注册页面切换回调
        viewPager.registerOnPageChangeCallback(new MainPageChangeListener(this));
        // 下拉刷新监听
        swipe.setOnRefreshListener(new MainRefreshListener(this));

        // Hands lifecycle events to ActivityEventObserver, tied to this activity.
        getLifecycle().addObserver(new ActivityEventObserver(this));

        // Reads the installed-package list once at startup; onResume re-reads it only after the
        // activity has been stopped.
        AppConfig.installedPackages = app.util.AppUtils2.getInstalledPackages2();
        // The spinner is shown before the first load, and onRequestSuccess or onRequestError for
        // the category path turns it off.
        swipe.setRefreshing(true);
        loadCategories();
    }




    /**
     * A first press shows a toast and records the time. A second press within 2000 ms exits, e.g.
     * presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 only show the toast again
     * and restart the window.
     */
    @Override
    public void onBackPressed() {
        // 双击返回退出
        if(System.currentTimeMillis() - lastBackPressTime > 2000L) {
            AppUtils2.showToastById(R.string.exit_double_tips);
            lastBackPressTime = System.currentTimeMillis();
        }else {
            // Clears the transition flag, then clears every activity known to ActivityTracker, and
            // only then finishes this one.
            transitionEnabled = false;
            ActivityTracker.getInstance().clearAll();
            finish();
        }
    }
    @OnClick({R.id.exchange, R.id.iv_avatar, R.id.iv_scan,
            R.id.tv_about_us,
            R.id.tv_ad_tips,
            R.id.tv_authentication,
            R.id.ll_collection,
            R.id.tv_did,
            R.id.tv_exit,
            R.id.ll_search,
            R.id.tv_set,
            R.id.ll_portrait,
            R.id.ll_wallet})
    public void onClick(View view){
        // Most branches gate on login or certification first. Prompts reuse tipDialog, whose
        // cancel listener is set only by whichever branch creates the sheet first.
        switch (view.getId()) {
            case R.id.iv_matching:
                if (AppUtils2.requireLogin(this)) {
                    app.util.AppUtils2.startActivity2(this, MatchingActivity.class, null);
                }
                break;

            // 左边菜单
            case R.id.iv_more:
                if (AppUtils2.requireLogin(this)) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            // 扫一扫
            case R.id.iv_scan:
                // With both permissions held the scanner opens at once under request code 1000.
                // Otherwise code 100 is requested, and onPermissionResult opens the scanner if the
                // grant succeeds.
                if (hasPermissions("android.permission.CAMERA", "android.permission.VIBRATE")) {
                    app.util.AppUtils2.startActivityForResult2(this, ScanActivity.class, 1000);
                    break;
                }
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.VIBRATE"}, 100);
                break;
            case R.id.tvAboutUs:
                app.util.AppUtils2.startActivity2(this, AboutUsActivity.class, null);
                break;
            // 申请开通广告
            case R.id.tv_ad_tips:
                // Ad opening needs certification and then an invite code. Without them the user is
                // prompted to do those steps first.
                if (AppUtils2.isCertified()) {
                    //has did
                    if (AppUtils2.hasInviteCode()) {
                        // A stored "1" (also the default when nothing is stored) gives did 0 and
                        // queries the open-ad status first. Any other stored value skips the query
                        // and calls editAdStatus with an empty did.
                        int did = PrefsManager.getInstance(1).get("ad_write_did", "1").equals("1") ? 0 : 1;
                        if(did == 0){
                            showLoading();
                            MessageRequest inviteRequest = (MessageRequest) presenter;
                            // The loading indicator is already shown, and it is hidden by the
                            // success or error reply for this path.
                            if(inviteRequest.canRequest()) {
                                inviteRequest.execute(ApiProvider.getInstance().get("/user/open-ad-status-info"), "/user/open-ad-status-info");
                            }
                        }else {
                            editAdStatus("");
                        }
                    } else  {
                        //没有did
                        if(tipDialog == null){
                            // The sheet is built and its cancel listener wired only when no sheet
                            // exists yet, so later prompts keep that first cancel listener.
                            ActionSheetBuilder builder = new ActionSheetBuilder(this);
                            builder.build();
                            builder.cancelView.setOnClickListener(new MainCloseClickListener(this));
                            tipDialog = builder;
                        }
                        // Text and confirm listener are reassigned on every show, because other
                        // branches share and overwrite the same sheet.
                        tipDialog.tvContent.setText("请先创建通用账号");
                        tipDialog.tvConfirm.setText("去创建");
                        tipDialog.confirmView.setOnClickListener(new OpenDidClickListener(this));
                        tipDialog.dialog.show();
                    }
                }else {
                    //need Certified
                    if(tipDialog == null){
                        ActionSheetBuilder builder = new ActionSheetBuilder(this);
                        builder.build();
                        builder.cancelView.setOnClickListener(new MainHideClickListener(this));
                        tipDialog = builder;
                    }
                    tipDialog.tvContent.setText("请先进行实名认证");
                    tipDialog.tvConfirm.setText("去认证");
                    tipDialog.confirmView.setOnClickListener(new OpenAuthenticationClickListener(this));
                    tipDialog.dialog.show();
                }
                break;
            // 实名认证
            case R.id.tvAuthentication:
                if (AppUtils2.isCertified()) {
                    AppUtils2.showToast("已认证");
                } else {
                    app.util.AppUtils2.startActivity2(this, AuthenticationActivity.class, null);
                }
                break;
            // 我的收藏
            case R.id.tvCollection:
                app.util.AppUtils2.startActivity2(this, MyCollectionActivity.class, null);
                break;
            // 通用账号
            case R.id.tv_did:
                if (AppUtils2.isCertified()) {
                    app.util.AppUtils2.startActivity2(this, DidActivity.class, null);
                } else {
                    if(tipDialog == null){
                        // Same lazy-build pattern as the ad prompt, with a different cancel
                        // listener that applies only if this branch creates the sheet.
                        ActionSheetBuilder builder = new ActionSheetBuilder(this);
                        builder.build();
                        builder.cancelView.setOnClickListener(new MainCancelClickListener(this));
                        tipDialog = builder;
                    }
                    tipDialog.tvContent.setText("数据上链前，请先进行实名认证");
                    tipDialog.tvConfirm.setText("去认证");
                    tipDialog.confirmView.setOnClickListener(new OpenVerifyClickListener(this));
                    tipDialog.dialog.show();
                }
                break;
            case R.id.tvLogout:
                if(tipDialog == null){
                    // The logout confirmation reuses the shared sheet; confirming runs
                    // MainExitClickListener.
                    ActionSheetBuilder builder = new ActionSheetBuilder(this);
                    builder.build();
                    builder.cancelView.setOnClickListener(new MainDismissClickListener(this));
                    tipDialog = builder;
                }
                tipDialog.tvContent.setText("确定要退出吗?");
                tipDialog.tvConfirm.setText("确定");
                tipDialog.confirmView.setOnClickListener(new MainExitClickListener(this));
                tipDialog.dialog.show();
                break;
            case R.id.tv_search:
                app.util.AppUtils2.startActivity2(this, SearchActivity.class, null);
                break;
            // 设置
            case R.id.tvSet:
                app.util.AppUtils2.startActivity2(this, SetActivity.class, null);
                break;
            case R.id.tvUserPortrait:
                app.util.AppUtils2.startActivity2(this, UserPortraitActivity.class, null);
                break;
            // 我的钱包
            case R.id.tvWallet:
                app.util.AppUtils2.startActivity2(this, WalletActivity.class, null);
                break;
        }
    }

    // 扫描二维码/条码
    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean granted) {
        // Code 100 matches the requestPermissions call in onClick, and a grant opens the scanner
        // under the same result code 1000 used there.
        if (requestCode == 100) {
            if (granted) {
                app.util.AppUtils2.startActivityForResult2(this, ScanActivity.class, 1000);
            }else {
                AppUtils2.showToast(getString(R.string.permission_need));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner launched with 1000 is handled; the scanned
        // text is read from the scanResult extra.
        if (Activity.RESULT_OK== resultCode && 1000== requestCode) {
            final String content = data.getStringExtra("scanResult");
            if(TextUtils.isEmpty(content)){
                AppUtils2.showToast("解析内容为空");
                return;
            }
            if(content.startsWith("BitaPlay:")){
                // Login scans need a logged-in user. The prefix is stripped by regex replaceAll,
                // which removes every occurrence, and the rest is passed as data to the login
                // screen.
                if(AppUtils2.requireLogin(this)){
                    // 登录扫描
                    final String loginData = content.replaceAll("BitaPlay:", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("data", loginData);
                    app.util.AppUtils2.startActivity2(this, ScanLoginActivity.class, bundle);
                }
            }else if(content.startsWith("http")){
                // Any text starting with http, https links included, is opened as a URL. Anything
                // else goes to the plain-text screen.
                app.util.AppUtils2.openUrl(this, content);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("data", content);
                app.util.AppUtils2.startActivity2(this, ScanTextActivity.class, bundle);
            }
        }
    }

    //设置并更新昵称及头像等
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoChangedEvent event) {
        // Only redraws the drawer from stored values; nothing is fetched.
        refreshUserInfo();
    }

    //登录成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        // A login switches loadCategories to the merged request, which also refreshes the stored
        // profile.
        swipe.setRefreshing(true);
        loadCategories();
    }

    //设置是否登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLogin(RefreshEvent event) {
        // When showImm is set, the message dialog task runs 500 ms later on the main handler,
        // after the reload below has started.
        if(event.showImm)
            app.util.AppUtils2.getMainHandler().postDelayed(new ShowMessageDialogTask(this, event), 500L);

        // 关闭侧滑菜单
        // The drawer is closed whenever the login state changes. The layout must contain a
        // left-gravity drawer, otherwise this throws.
        drawerLayout.closeDrawer(Gravity.LEFT);
        // Same reload as after login, so the tabs and the stored profile follow the new login
        // state.
        swipe.setRefreshing(true);
        loadCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads installed packages only when coming back from onStop, since initView already
        // read them for the first resume.
        if (wasStopped) {
            // 检测所有已安装app
            AppConfig.installedPackages = app.util.AppUtils2.getInstalledPackages2();
        }
        wasStopped = false;
    }

    @Override
    public void onStop() {
        // Set before super.onStop so the next onResume knows a full stop happened.
        wasStopped = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Detaching the pager adapter before super.onDestroy lets the adapter release its category
        // fragments while the activity is still alive.
        viewPager.setAdapter(null);
        removeTransitionRecord(this);
        super.onDestroy();
    }

    /**
     * Fills the drawer from values that onRequestSuccess stores after the merged request. The
     * phone number is masked before display, and the ad tips view is marked selected when ads are
     * enabled.
     */
    public final void refreshUserInfo(){
        ImageLoader.getInstance().load(this, AppUtils2.getHeader(), ivAvatar, 3,
                ImageRequestOptions.getDefaultOptions());
        tvNickname.setText(AppUtils2.getNickname());
        tvPhone.setText(app.util.AppUtils2.maskSensitiveText(AppUtils2.getPhone()));
        tvAdTips.setSelected(AppUtils2.isAdEnabled());
    }

    public final void loadCategories(){
        // Both branches report under the /tool/app-category path. Logged in, the category list and
        // the basic profile are fetched together, and the reply is a JSON object keyed by
        // requestKeys; logged out, only the category list is fetched.
        if (AppUtils2.isLoggedIn()) {
            MessageRequest messageRequest = (MessageRequest) presenter;
            if (messageRequest.canRequest()) {
                messageRequest.requestWithSources("/tool/app-category", requestKeys, -1,
                        ApiProvider.getInstance().getJson("/tool/app-category"),
                        ApiProvider.getInstance().getJson("/user/basic-info"));
            }
        } else {
            MessageRequest messageRequest = (MessageRequest) presenter;
            if (messageRequest.canRequest()) {
                messageRequest.execute(ApiProvider.getInstance().get("/tool/app-category"), "/tool/app-category");
            }
        }

    }

    public final void editAdStatus(String did){
        showLoading();
        // The did is added to a map from getCachedMap before posting; the ad-tips branch in
        // onClick passes an empty string.
        Map<String, Object> params = app.util.AppUtils2.getCachedMap();
        params.put("did", did);
        MessageRequest editAdRequest = (MessageRequest) this.presenter;
        if(editAdRequest.canRequest()){
            editAdRequest.execute(ApiProvider.getInstance().post("/user/edit-ad-status", params), "/user/edit-ad-status");
        }
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        // Errors only stop the indicator that the matching request started; categories and stored
        // profile keep their earlier values.
        switch (url) {
            case "/tool/app-category":
                swipe.setRefreshing(false);
                break;
            case "/user/open-ad-status-info":
            case "/user/edit-ad-status":
                hideLoading();
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        // Replies are told apart only by URL path, so each request must be sent with the matching
        // path as its key.
        switch (url) {
            case "/tool/app-category":
                swipe.setRefreshing(false);
                List<CategoryEntity> categoryEntityList = new ArrayList<>();
                // The parse branch is picked by the login state when the reply arrives, and it has
                // to match the form loadCategories sent: a keyed JSON object when logged in, a
                // list wrapper otherwise.
                if(AppUtils2.isLoggedIn()){
                    JSONObject jsonObject = (JSONObject) data;
                    categoryEntityList.addAll(app.util.AppUtils2.parseJsonList(jsonObject.getJSONObject(requestKeys[0]).getJSONArray("list"), CategoryEntity.class));
                    //保存用户信息
                    UserEntity userEntity = app.util.AppUtils2.parseJsonObject(jsonObject.get(requestKeys[1]), UserEntity.class);
                    // Every profile field is copied into preferences; numeric and flag fields are
                    // stored as strings, which is what the ad_write_did check in onClick compares
                    // against.
                    PrefsManager.getInstance(1).put("id", userEntity.getId() + "");
                    PrefsManager.getInstance(1).put("phone", userEntity.getTel());
                    PrefsManager.getInstance(1).put("code", userEntity.getCode());
                    PrefsManager.getInstance(1).put("nickname", userEntity.getNickname());
                    PrefsManager.getInstance(1).put("header", userEntity.getAvatar());
                    PrefsManager.getInstance(1).put("email", userEntity.getEmail());
                    PrefsManager.getInstance(1).put("desc", userEntity.getDesc());

                    PrefsManager.getInstance(1).put("ad_write_did", userEntity.getAd_write_did() + "");
                    PrefsManager.getInstance(1).put("is_set_trans_password", userEntity.getIs_set_trans_password() + "");
                    PrefsManager.getInstance(1).put("is_certification", userEntity.getIs_certification() + "");
                    PrefsManager.getInstance(1).put("ad_status", userEntity.getAd_status() + "");
                }else {
                    // A null wrapper or null list leaves categoryEntityList empty, which clears
                    // every tab below.
                    HttpListEntity<CategoryEntity> listHttpListEntity = app.util.AppUtils2.parseJsonWithType(data, new TypeReference<HttpListEntity<CategoryEntity>>(HttpListEntity.class) {});
                    if(listHttpListEntity != null){
                        if (listHttpListEntity.getList() != null){
                            categoryEntityList.addAll(listHttpListEntity.getList());
                        }
                    }
                }
                // Runs on both branches, so a logged-out reply redraws the drawer from whatever is
                // already stored.
                refreshUserInfo();
                // Size and order are compared against categories shifted by one, since index 0
                // holds the local entry. For example, 5 server categories match a categories list
                // of size 6, and only then are the ids checked in order. An empty reply clears all
                // tabs instead.
                if (categoryEntityList.size() <= 0) {
                    categories.clear();
                    pagerAdapter.replaceCategories(categories);
                    navigatorAdapter.notifyDataSetChanged();
                } else if (categories.size() -1 != categoryEntityList.size()) {
                    setCategories(categoryEntityList);

                } else {
                    boolean sameSequence = true;
                    for (int i = 0; i < categoryEntityList.size(); i++) {
                        // Server item i is compared with categories entry i+1; a single id
                        // mismatch rebuilds every tab.
                        if (categoryEntityList.get(i).getId() != categories.get(i+1).getId()) {
                            sameSequence = false;
                            break;
                        }
                    }
                    if (!sameSequence) {
                        setCategories(categoryEntityList);
                    } else {
                        // 如果当前页面可见，刷新一下当前页面
                        ApplyFragment f = (ApplyFragment) getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentIndex));
                        // With the same tab set, the visible page is found by ViewPager2's
                        // fragment tag, "f" plus its item id, and is reloaded in place rather than
                        // rebuilt.
                        if (f != null && f.getView() != null && f.getActivity() != null) {
                            // 获取列表组件
                            ZLoadingXRecyclerView zLoadingXRecyclerView = f.recyclerView;
                            // Only a page that is attached and whose list is visible is reset and
                            // asked for page 1 again.
                            if (zLoadingXRecyclerView != null && zLoadingXRecyclerView.getXRecyclerView().getVisibility() == View.VISIBLE) {
                                zLoadingXRecyclerView.reset();
                                f.page = 1;
                                f.requestList();
                            }
                        }
                    }
                }
                break;
            case "/user/open-ad-status-info":
                hideLoading();

                // A reply that cannot be parsed gives null, which hides the invite section below.
                OpenAdEntity adEntity = app.util.AppUtils2.parseJsonObject(data, OpenAdEntity.class);
                if(adStatusDialog == null){
                    adStatusDialog = new PasswordDialog(this, new MainActivityHolder(this));
                }
                // The invite section is shown only while quota remains and the end time is still
                // in the future.
                if (adEntity != null && adEntity.getSurplus() > 0) {
                    // 截止时间（秒）
                    String endSeconds;
                    try {
                        // Takes the first ten digits of the 13-digit millisecond value as seconds.
                        // An unparsable or null end time falls back to "0", which hides the
                        // section.
                        endSeconds = String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(adEntity.getEnded_at()).getTime()).substring(0, 10);
                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                        endSeconds = "0";
                    }
                    if (Long.valueOf(endSeconds) > app.util.AppUtils2.currentTimeSeconds()) {
                        adStatusDialog.setInviteVisibility(View.VISIBLE);
                        // Parsed again in full milliseconds for the day count; if parsing fails it
                        // stays 0, so the day count below is zero or negative.
                        long endMillis = 0L;
                        if (!TextUtils.isEmpty(adEntity.getEnded_at())) {
                            try {
                                endMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(adEntity.getEnded_at()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // 剩余天数
                        int days = (int) ((endMillis - System.currentTimeMillis()) / 86400000L);
                        // Integer division rounds down to whole days, e.g. 2.5 days left gives 2.
                        // Zero or a negative result is shown as "0".
                        String dayText = days <= 0 ? "0" : "" + days;
                        // The text field shows the day countdown, and the received field shows
                        // used and remaining counts from the reply.
                        adStatusDialog.tvCountdown.setText("领取免填写邀请人(倒计时 " + (!dayText.contains("-") ? dayText : "0") + "天)");
                        adStatusDialog.tvReceived.setText("已领取" + adEntity.getUse() + "，剩余" + adEntity.getSurplus());
                    } else {
                        adStatusDialog.setInviteVisibility(View.GONE);
                    }
                } else {
                    adStatusDialog.setInviteVisibility(View.GONE);
                }
                adStatusDialog.show();
                break;
            case "/user/edit-ad-status":
                hideLoading();
                // A successful edit stores ad_write_did as "0", so the next ad-tips click takes
                // the editAdStatus branch again instead of querying the status.
                PrefsManager.getInstance(1).put("ad_write_did", "0");
                // The stored ad_status becomes "1" or "2" from the current enabled check.
                // Listeners are then told through AdStatusChangedEvent, and the ad tips selection
                // is redrawn.
                String adStatus = AppUtils2.isAdEnabled() ? "1" : "2";
                PrefsManager.getInstance(1).put("ad_status", adStatus);
                EventBus.getDefault().post(new AdStatusChangedEvent());
                tvAdTips.setSelected(AppUtils2.isAdEnabled());
                break;
        }
    }

    /**
     * Replaces the tab set and jumps back to the first tab without animation. The list passed in
     * is kept and changed in place, because the local entry is inserted into it.
     */
    public final void setCategories(List<CategoryEntity> categoryEntityList) {
        //清空所有Fragment
        categories.clear();
        // The old list is emptied and given to the pager first, so every existing category
        // fragment is dropped before the new list is installed.
        pagerAdapter.replaceCategories(categories);
        //重新设置其他数据
        categories = categoryEntityList;

        // The new entry is created locally and gets id 0, so it never comes from the server list.
        CategoryEntity newCategory = new CategoryEntity();
        newCategory.setId(0);
        newCategory.setName("热门推荐");
        // This local entry has id 0 and always sits at index 0. The comparison in onRequestSuccess
        // relies on that position.
        categories.add(0, newCategory);

        // Pager and tab strip are both refreshed from the same list, so tab count and page count
        // stay equal.
        pagerAdapter.replaceCategories(categories);
        navigatorAdapter.notifyDataSetChanged();

        // After the insert above the list holds at least one entry, so the reset to the first tab
        // takes place on every call.
        if (categories.size() > 0) {
            currentIndex = INITIAL_TAB;
            viewPager.setCurrentItem(INITIAL_TAB, false);
        }
    }

    /**
     * Supplies one title view per category and a single line indicator; CommonNavigator calls back
     * into it after each notifyDataSetChanged.
     */
    public class TabNavigatorAdapter extends CommonNavigatorAdapter {
        public final MainActivity activity = MainActivity.this;

        @Override
        public int getCount() {
            // Counts the local entry at index 0 too, so tabs are one more than server categories.
            return categories.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setTextSize(16);
            // The starting colour comes from currentIndex when the view is built, and the view
            // then blends towards the selected black as the pager scrolls.
            simplePagerTitleView.setTextColor(index == currentIndex ? Color.BLACK : Color.GRAY);
            simplePagerTitleView.setSelectedColor(Color.BLACK);
            simplePagerTitleView.setText(categories.get(index).getName());
            // Tapping a title scrolls the pager to that index with animation, unlike the jump in
            // setCategories.
            simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The same 3dp value sets the line height and the corner radius, which rounds the ends
            // of the indicator.
            int height = app.util.AppUtils2.getPixelDimension(R.dimen.dimens_3dp);
            indicator.setLineHeight(height);
            indicator.setRoundRadius(height);
            indicator.setColors(Color.BLACK);
            return indicator;
        }
    }
}
