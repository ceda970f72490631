/*
 * Tests MainActivity: the hand-over from the splash, the category tabs with their paged lists,
 * pull-to-refresh, and the ad status flow, whose dialog changes as certification and DID creation
 * are done on the server. It also covers log out, double back to exit, and each drawer entry. The
 * helpers reach into the ViewPager fragments and MagicIndicator titles to read what each tab
 * shows. They also reset AppUtils2.lastNavigateTime after each started activity, so that
 * consecutive clicks in one test each start their own screen. The test instance itself subscribes
 * to EventBus to count AdStatusChangedEvent posts.
 */
package com.galrinor.play;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.SplashActivity;
import com.galrinor.play.activity.apply.MatchingActivity;
import com.galrinor.play.activity.apply.SearchActivity;
import com.galrinor.play.activity.did.DidActivity;
import com.galrinor.play.activity.login.LoginActivity;
import com.galrinor.play.activity.mine.*;
import com.galrinor.play.activity.wallet.WalletActivity;
import com.galrinor.play.entity.UserEntity;
import com.galrinor.play.fragment.ApplyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.event.AdStatusChangedEvent;
import app.ui.listener.SplashFinishTask;
import app.util2.PrefsManager;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the splash hand-over, browsing tabs, ad status, log out, exit and the drawer entries. */
public class MainScreenTest extends AppTest {
    /**
     * Filled only after the ad-status test registers this instance with EventBus.
     */
    final List<AdStatusChangedEvent> adEvents = new ArrayList<>();

    @Subscribe
    public void onAdStatus(AdStatusChangedEvent event) {
        adEvents.add(event);
    }

    static ApplyFragment page(MainActivity main, int index) {
        // Looks the fragment up by the tag "f" plus the adapter's item id, the format
        // FragmentStateAdapter uses, so a page that was never created returns null.
        return (ApplyFragment) main.getSupportFragmentManager().findFragmentByTag("f" + main.pagerAdapter.getItemId(index));
    }

    static ApplyFragment loadedPage(MainActivity main, int index, int rows) {
        // Waits for both the fragment to exist and its list to hold exactly the expected number of
        // rows, since loading is asynchronous.
        waitUntil("page " + index, () -> page(main, index) != null && page(main, index).dataList.size() == rows);
        return page(main, index);
    }

    static TextView tab(MainActivity main, int index) {
        // The CommonNavigator is the indicator's first child, and it holds one title view per tab
        // in tab order.
        return (TextView) ((CommonNavigator) main.magicIndicator.getChildAt(0)).getPagerTitleView(index);
    }

    private String nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Reset here so the next click in the same test is not dropped as a navigation repeated
        // too soon.
        app.util.AppUtils2.lastNavigateTime = 0;
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashFinishOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The refused signing check has finished the splash already; only the task may finish it now.
        shadowOf(splash).resetIsFinishing();
        new SplashFinishTask(splash).run();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guestSeesTabsPagesToTheEndAndSwitchesTabs() {
        MainActivity main = open(MainActivity.class, null);
        // The tabs are built from the loaded categories, so the test waits until all 5 exist
        // before reading their titles.
        waitUntil("tabs", () -> main.categories.size() == 5);
        assertEquals("热门推荐", tab(main, 0).getText().toString());
        assertEquals("游戏", tab(main, 1).getText().toString());

        ApplyFragment hot = loadedPage(main, 0, 20);
        assertEquals("短视频秀", hot.dataList.get(0).getName());
        // The status is 1 while more pages remain; after the second page brings 5 more rows (20 +
        // 5 = 25), hasMore is false and the status drops to 0.
        assertEquals(1, hot.recyclerViewStatus);
        hot.recyclerView.getXRecyclerView().loadingListener.onLoadMore();
        waitUntil("second page", () -> hot.dataList.size() == 25);
        assertFalse(hot.hasMore);
        assertEquals(0, hot.recyclerViewStatus);

        tab(main, 2).performClick();
        idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        // The tab was clicked before its page was loaded, so this waits on the tab's own fragment
        // rather than on the visible one.
        ApplyFragment social = loadedPage(main, 2, 6);
        assertEquals(2, social.categoryId);
        assertEquals("聊聊", social.dataList.get(0).getName());
    }

    @Test
    public void pullToRefreshReloadsTheVisiblePage() {
        MainActivity main = open(MainActivity.class, null);
        ApplyFragment hot = loadedPage(main, 0, 20);
        hot.recyclerView.getXRecyclerView().loadingListener.onLoadMore();
        waitUntil("second page", () -> hot.dataList.size() == 25);

        new app.ui.listener.MainRefreshListener(main).onRefresh();
        // The refresh drops the extra rows and reloads page 1, so the list is back to 20 and the
        // page counter, advanced past that load, reads 2.
        waitUntil("reload from page 1", () -> hot.dataList.size() == 20 && hot.page == 2);
        assertFalse(main.swipe.isRefreshing());
        // The refresh reuses the same fragment instance instead of creating a new one.
        assertEquals(hot, page(main, 0));
    }

    @Test
    public void loggedInUserGetsCategoriesAndBasicInfoMergedIntoTheDrawer() {
        UserEntity user = login("13800000401");
        // The nickname is changed on the server before the screen opens, so it can only appear
        // through the screen's own load.
        call("/user/edit-basic-info", user.getToken(), "nickname", "小明", "avatar", "", "desc", "");

        MainActivity main = open(MainActivity.class, null);
        waitUntil("nickname", () -> main.tvNickname.getText().toString().equals("小明"));
        assertEquals("138****0401", main.tvPhone.getText().toString());
        assertEquals(5, main.categories.size());
        // The merged info is also written to preference store 1, where later reads find it.
        assertEquals("小明", PrefsManager.getInstance(1).get("nickname", ""));
    }

    @Test
    public void adStatusFlowAsksForCertificationThenDidThenToggles() throws Exception {
        // Registered before any toggle, so the count below includes every AdStatusChangedEvent
        // posted.
        EventBus.getDefault().register(this);
        UserEntity user = login("13800000402");
        MainActivity main = open(MainActivity.class, null);
        waitUntil("tabs", () -> main.categories.size() == 5);

        click(main, R.id.tv_ad_tips);
        assertEquals("请先进行实名认证", main.tipDialog.tvContent.getText().toString());
        main.tipDialog.confirmView.performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextStarted(main));

        // The step is completed on the server and loadCategories is called again, because the
        // screen only learns of the new state on reload.
        call("/user/authentication", user.getToken(), "face_image", "http://x/f.png", "back_image", "http://x/b.png");
        main.loadCategories();
        waitUntil("certified", app.util2.AppUtils2::isCertified);
        click(main, R.id.tv_ad_tips);
        assertEquals("请先创建通用账号", main.tipDialog.tvContent.getText().toString());
        assertEquals("去创建", main.tipDialog.tvConfirm.getText().toString());
        main.tipDialog.confirmView.performClick();
        assertEquals(DidActivity.class.getName(), nextStarted(main));

        call("/did/save", user.getToken(), "industry", "IT");
        main.loadCategories();
        waitUntil("did", app.util2.AppUtils2::hasInviteCode);
        click(main, R.id.tv_ad_tips);
        waitUntil("did dialog", () -> main.adStatusDialog != null && main.adStatusDialog.isShowing());
        // The day count and the numbers come from the server, so only the shape of the text is
        // checked.
        assertTrue(main.adStatusDialog.tvCountdown.getText().toString().matches("领取免填写邀请人\\(倒计时 \\d+天\\)"));
        assertTrue(main.adStatusDialog.tvReceived.getText().toString().matches("已领取\\d+，剩余\\d+"));
        assertEquals(View.VISIBLE, main.adStatusDialog.tvCountdown.getVisibility());

        // Switching on posts one event and sets ad_status to 2; the next tap switches off, sets it
        // back to 1 and posts a second event.
        main.adStatusDialog.confirmButton.performClick();
        waitUntil("ads on", () -> main.tvAdTips.isSelected());
        assertEquals(1, adEvents.size());
        assertEquals(2, server.userByPhone("13800000402").getIntValue("ad_status"));

        click(main, R.id.tv_ad_tips);
        waitUntil("ads off", () -> !main.tvAdTips.isSelected());
        assertEquals(1, server.userByPhone("13800000402").getIntValue("ad_status"));
        assertEquals(2, adEvents.size());
    }

    @Test
    public void anAdEndDateMissingOrNotADateHidesTheInviteRowAndALateOneShowsIt() {
        MainActivity main = open(MainActivity.class, null);
        // The JSON is left open so each call can close it with or without an ended_at field.
        String ad = "{\"surplus\":5,\"use\":1";
        // Calling the success callback with the path directly tests the parsing without any
        // network request.
        main.onRequestSuccess(JSON.parseObject(ad + "}"), "/user/open-ad-status-info", null);
        assertTrue(main.adStatusDialog.isShowing());
        assertEquals(View.GONE, main.adStatusDialog.confirmButton.getVisibility());
        // A date without a time is treated the same as a missing one, and only the full
        // date-and-time form shows the invite row.
        main.onRequestSuccess(JSON.parseObject(ad + ",\"ended_at\":\"2099-12-31\"}"), "/user/open-ad-status-info", null);
        assertEquals(View.GONE, main.adStatusDialog.confirmButton.getVisibility());
        main.onRequestSuccess(JSON.parseObject(ad + ",\"ended_at\":\"2099-12-31 00:00:00\"}"), "/user/open-ad-status-info", null);
        assertEquals(View.VISIBLE, main.adStatusDialog.confirmButton.getVisibility());
    }

    @Test
    public void logOutFromTheDrawerLeavesAGuestScreen() {
        login("13800000403");
        MainActivity main = open(MainActivity.class, null);
        waitUntil("phone", () -> main.tvPhone.getText().toString().equals("138****0403"));

        click(main, R.id.tvLogout);
        assertEquals("确定要退出吗?", main.tipDialog.tvContent.getText().toString());
        main.tipDialog.confirmView.performClick();
        // Logging out reloads the screen as a guest, and the end of the refresh marks that this
        // reload is done.
        waitUntil("guest reload", () -> !main.swipe.isRefreshing());

        assertFalse(app.util2.AppUtils2.isLoggedIn());
        assertEquals("", main.tvNickname.getText().toString());
        assertEquals(5, main.categories.size());
        assertFalse(main.tipDialog.dialog.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = open(MainActivity.class, null);
        // The first press only shows a toast, and a second press inside the window finishes the
        // activity.
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.exit_double_tips), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerEntriesOpenTheirScreensOrTheLogin() {
        MainActivity guest = open(MainActivity.class, null);
        waitUntil("guest tabs", () -> guest.categories.size() == 5);
        click(guest, R.id.iv_more);
        assertEquals(LoginActivity.class.getName(), nextStarted(guest));

        login("13800000404");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.iv_more);
        // Polls for up to 40 frames of 20 ms, calling computeScroll each time, until the drawer
        // reports it is open.
        for (int i = 0; i < 40 && !main.drawerLayout.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // Each id is paired by index with the screen it must start, so the two arrays must stay
        // the same length and order.
        int[] ids = {R.id.tvWallet, R.id.tvCollection, R.id.tvUserPortrait, R.id.tvAboutUs, R.id.tvSet,
                R.id.tvAuthentication, R.id.tv_search, R.id.iv_matching};
        Class<?>[] screens = {WalletActivity.class, MyCollectionActivity.class, UserPortraitActivity.class,
                AboutUsActivity.class, SetActivity.class, AuthenticationActivity.class, SearchActivity.class, MatchingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), nextStarted(main));
        }
        // This user is not certified, so the DID entry shows a tip that leads to certification
        // instead of opening its screen.
        click(main, R.id.tv_did);
        assertEquals("数据上链前，请先进行实名认证", main.tipDialog.tvContent.getText().toString());
        main.tipDialog.confirmView.performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextStarted(main));
    }
}
