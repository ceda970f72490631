/*
 * Drives the matching list, the search screen and the app detail screen against the local server.
 * Helpers seed the state these screens read. A simulated package manager stands in for installed
 * apps, detailExtras supplies the entity a detail screen is opened with, and search() triggers the
 * keyword action. Each test then waits for the asynchronous answer with waitUntil and checks the
 * screen fields against the server's own data, which it reads through call.
 */
package com.galrinor.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.activity.apply.ApplyDetailsActivity;
import com.galrinor.play.activity.apply.MatchingActivity;
import com.galrinor.play.activity.apply.SearchActivity;
import com.galrinor.play.activity.login.LoginActivity;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.entity.UserEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.apply.SearchEditorActionListener;
import app.util.AppUtils2;
import app.util2.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Matching, search and the app detail screen. */
public class AppsTest extends AppTest {

    private static void search(SearchActivity activity, String keyword) {
        // The text is set first because the editor action reads the keyword from etSearch. The
        // listener is then invoked directly with an Enter key-up event, just as pressing Enter on
        // the keyboard would.
        activity.etSearch.setText(keyword);
        new SearchEditorActionListener(activity).onEditorAction(activity.etSearch, 0, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The texts of the visible TextViews under view, each followed by "|". */
    private static String shown(View view) {
        // Any view that is not VISIBLE is skipped together with its whole subtree. INVISIBLE views
        // are therefore excluded too, not only GONE ones.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are visited in order, so a group holding visible TextViews "A" and "B"
            // yields "A|B|".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static Bundle detailExtras(int id) {
        // The detail is fetched from the server and turned into an ApplyEntity. It is then passed
        // under "data", the extra the detail screen is opened with.
        ApplyEntity entity = JSON.parseObject(JSON.toJSONString(call("/app/detail", null, "id", "" + id)), ApplyEntity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("data", entity);
        return extras;
    }

    private ApplyDetailsActivity detail(int id) {
        ApplyDetailsActivity activity = open(ApplyDetailsActivity.class, detailExtras(id));
        // The install button is enabled only after the screen has finished loading. Waiting for it
        // means every field is filled before the test asserts.
        waitUntil("detail", () -> activity.tvInstall.isEnabled());
        return activity;
    }

    private static void install(String pkg, boolean withLauncher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Without a launcher entry, the package counts as installed but has no activity to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        if (!withLauncher) return;
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Launcher";
        // The intent is restricted to the package, so the MAIN/LAUNCHER query resolves to an
        // activity named pkg + ".Launcher" for that package only.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    private static String nextStarted(android.app.Activity activity) {
        // Takes the started intent off the queue. A second call returns the next one, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Resets the navigation time so that the next tap in the test is not held back by this
        // navigation.
        AppUtils2.lastNavigateTime = 0;
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void matchingResultsComePageByPageAndEndWithTheClosingLine() {
        login("13800000601");
        MatchingActivity matching = open(MatchingActivity.class, null);
        // The server returns 25 matches: a first page of 20 and a last page of 5.
        waitUntil("first page", () -> matching.entities.size() == 20);
        assertEquals("匹配结果", matching.toolBar.title.getText().toString());
        assertTrue(matching.hasMore);

        // Calls the load-more listener directly instead of scrolling, so the test does not depend
        // on list layout.
        matching.recyclerView.getXRecyclerView().loadingListener.onLoadMore();
        waitUntil("last page", () -> matching.entities.size() == 25);
        assertFalse(matching.hasMore);
        // Once hasMore is false, the footer shows the closing line instead of a loading text.
        assertEquals("～ 以上是为您匹配到的结果 ～", matching.recyclerView.footer.loadingTextView.getText().toString());
    }

    @Test
    public void hotWordsLoadAndATagTapSearchesForIt() {
        SearchActivity activity = open(SearchActivity.class, null);
        // Six hot words arrive as six tags. The third one is used so the test covers an index
        // other than the first.
        waitUntil("hot words", () -> activity.tagHot.getChildCount() == 6);
        String word = ((TextView) activity.tagHot.getChildAt(2)).getText().toString();
        assertEquals(activity.hotWords.get(2), word);

        activity.tagHot.getChildAt(2).performClick();
        waitUntil("results", () -> !activity.entities.isEmpty());
        assertEquals(word, activity.etSearch.getText().toString());
        // Tapping a tag searches just like typing the word would: it fills the search box and puts
        // the word at the front of the history.
        assertEquals(word, activity.historyWords.get(0));
    }

    @Test
    public void searchShowsResultsAndKeepsTenNewestHistoryWords() {
        List<String> old = new ArrayList<>();
        for (int i = 0; i < 10; i++) old.add("w" + i);
        // The history is stored before the activity is built, so onCreate loads these ten words.
        PrefsManager.getInstance(0).put("history_search", JSON.toJSONString(old));
        org.robolectric.android.controller.ActivityController<SearchActivity> screen =
                org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = screen.get();
        assertEquals(old, activity.historyWords);

        search(activity, "音乐");
        // After this search the history becomes [音乐, w0..w8]. The newest word goes in front and w9
        // drops off, because the list holds at most 10 words.
        waitUntil("results", () -> activity.entities.size() == 1);
        assertEquals("轻听音乐", activity.entities.get(0).getName());
        assertEquals(View.GONE, activity.layoutRecommend.getVisibility());
        // A word that is already in the list moves to the front instead of being added twice. That
        // gives [w5, 音乐, w0..w4, w6, w7, w8], still 10 words.
        search(activity, "w5");
        assertEquals(10, activity.historyWords.size());
        assertEquals(List.of("w5", "音乐", "w0", "w1", "w2", "w3", "w4", "w6", "w7", "w8"), activity.historyWords);
        assertEquals(10, activity.tagHistory.getChildCount());

        screen.pause().stop().destroy();
        // The history is written back to preferences as JSON as the screen is destroyed.
        assertEquals(JSON.toJSONString(activity.historyWords), PrefsManager.getInstance(0).get("history_search", ""));
    }

    @Test
    public void aSearchWithoutResultsShowsRecommendationsTwoAtATime() {
        SearchActivity activity = open(SearchActivity.class, null);
        search(activity, "无此应用");
        waitUntil("recommendations", () -> activity.layoutRecommend.getVisibility() == View.VISIBLE);
        assertTrue(activity.entities.isEmpty());
        // An empty result shows the no-results footer text and never the end-of-list text.
        assertTrue(shown(activity.recyclerView).contains("～ 搜索不到该内容 ～"));
        assertFalse(shown(activity.recyclerView).contains("～ 没有更多了 ～"));
        assertEquals(activity.recommendEntities.get(0).getName(), activity.layoutApplyFirst.nameView.getText().toString());
        assertEquals(activity.recommendEntities.get(1).getName(), activity.layoutApplySecond.nameView.getText().toString());

        // The view with this numeric id pages the recommendations. After the click the two slots
        // show items 2 and 3.
        click(activity, 2131296919);
        assertEquals(activity.recommendEntities.get(2).getName(), activity.layoutApplyFirst.nameView.getText().toString());
        assertEquals(activity.recommendEntities.get(3).getName(), activity.layoutApplySecond.nameView.getText().toString());
    }

    @Test
    public void anEmptyKeywordSendsNothing() throws Exception {
        SearchActivity activity = open(SearchActivity.class, null);
        search(activity, "笔记");
        waitUntil("results", () -> activity.entities.size() == 1);

        search(activity, "   ");
        // The sleep and idle give any request that might have been sent time to return. That makes
        // the empty list and unchanged history real evidence that nothing was sent.
        Thread.sleep(300);
        idle();
        assertTrue(activity.entities.isEmpty());
        assertEquals(List.of("笔记"), activity.historyWords);
        // A blank keyword clears the list without showing the loading text, because no answer
        // would come to hide it.
        assertFalse(shown(activity.recyclerView).contains("加载中..."));
    }

    @Test
    public void detailShowsTheAppAndExpandsItsDescription() {
        // Logging in first makes the reward label take space; a guest sees it with zero height.
        login("13800000602");
        ApplyDetailsActivity activity = detail(21);
        JSONObject app = (JSONObject) call("/app/detail", null, "id", "21");

        assertEquals("短视频秀", activity.tvName.getText().toString());
        // Expected values pass through the same formatting helpers the screen uses, so the test
        // checks the wiring rather than the number formats.
        assertEquals(AppUtils2.formatCount(app.getIntValue("download_count")), activity.tvDown.getText().toString());
        assertEquals("+" + AppUtils2.fenToYuan(app.getString("download_reward")) + " 元", activity.tvPrice.getText().toString());
        assertTrue(activity.findViewById(R.id.tvHint).getHeight() > 0);
        assertEquals("适用人群: 音乐爱好者 全年龄", activity.tvAge.getText().toString());
        assertTrue(activity.tvContent.getText().toString().contains("影音类示例应用"));
        waitUntil("screenshots", () -> activity.recyclerView.getChildCount() > 1);
        // Only the first screenshot has the wide margin on its left; each one keeps its own margins.
        assertEquals(activity.adapter.edgeMargin, ((ViewGroup.MarginLayoutParams) activity.recyclerView.getChildAt(0).findViewById(R.id.iv).getLayoutParams()).leftMargin);
        assertEquals(activity.adapter.itemSpacing, ((ViewGroup.MarginLayoutParams) activity.recyclerView.getChildAt(1).findViewById(R.id.iv).getLayoutParams()).leftMargin);

        click(activity, R.id.tvOpen);
        assertEquals("收起", activity.tvOpen.getText().toString());
        // Expanding lifts the line limit completely. Collapsing returns it to 5 lines.
        assertEquals(Integer.MAX_VALUE, activity.tvContent.getMaxLines());
        click(activity, R.id.tvOpen);
        assertEquals("展开", activity.tvOpen.getText().toString());
        assertEquals(5, activity.tvContent.getMaxLines());
    }

    @Test
    public void collectAsksForLoginThenTogglesTheStandInsCollection() {
        ApplyDetailsActivity guest = detail(3);
        assertEquals("a guest sees no reward label", 0, guest.findViewById(R.id.tvHint).getHeight());
        click(guest, R.id.tvCollection);
        // A guest's tap on collect opens the login screen instead of sending a request.
        assertEquals(LoginActivity.class.getName(), nextStarted(guest));

        UserEntity user = login("13800000603");
        ApplyDetailsActivity activity = detail(3);
        click(activity, R.id.tvCollection);
        waitUntil("collected", () -> activity.tvCollection.getText().toString().equals("已收藏"));
        JSONObject mine = (JSONObject) call("/app/list", user.getToken(), "my_collect", "1");
        // The server's own collection list for the user confirms that the tap reached it, not just
        // that the label changed.
        assertEquals(3, mine.getJSONArray("list").getJSONObject(0).getIntValue("id"));

        click(activity, R.id.tvCollection);
        waitUntil("uncollected", () -> activity.tvCollection.getText().toString().equals("收藏"));
        assertEquals(0, ((JSONObject) call("/app/list", user.getToken(), "my_collect", "1")).getIntValue("total"));
    }

    @Test
    public void anInstalledAppOpens() {
        install("com.galrinor.demo.app05", true);
        ApplyDetailsActivity activity = detail(5);
        assertEquals("打开", activity.tvInstall.getText().toString());

        click(activity, R.id.tvInstall);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The installed package's launcher activity, registered by install(), is what gets
        // started.
        assertEquals("com.galrinor.demo.app05.Launcher", next.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, next.getAction());
    }

    @Test
    public void anAppNotInstalledOffersTheStoresAndAnInstalledStoreGetsTheMarketIntent() {
        ApplyDetailsActivity guest = detail(1);
        click(guest, R.id.tvInstall);
        assertEquals(LoginActivity.class.getName(), nextStarted(guest));

        // The store package is registered without a launcher entry. Being installed is enough for
        // the dialog to offer it.
        install("com.huawei.appmarket", false);
        login("13800000604");
        ApplyDetailsActivity activity = detail(1);
        click(activity, R.id.tvInstall);
        assertTrue(activity.dialog.isShowing());
        assertEquals(2, activity.dialog.shops.size());
        androidx.recyclerview.widget.RecyclerView list = activity.dialog.recyclerView;
        View huawei = list.getChildAt(0);
        assertEquals("华为应用市场", ((TextView) huawei.findViewById(R.id.tv_name)).getText().toString());
        // Only the installed store, shown first, offers the open button. The second store's button
        // stays GONE.
        assertEquals(View.VISIBLE, huawei.findViewById(R.id.tv_open).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_open).getVisibility());

        huawei.findViewById(R.id.tv_open).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The market intent names the app's package in its data and is sent to the chosen store
        // package.
        assertEquals("market://details?id=com.galrinor.demo.app01", market.getDataString());
        assertEquals("com.huawei.appmarket", market.getPackage());
    }
}
