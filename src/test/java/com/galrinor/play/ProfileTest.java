/*
 * Exercises the account screens end to end against the test backend. It covers settings navigation
 * and account cancellation, nickname and phone changes, choosing an avatar, privacy permissions,
 * the persona radar, the about page, the feedback image upload and two custom layouts. Most tests
 * log in, open an activity and click views. They then wait for asynchronous results to show in
 * view fields, the latest toast, the locally stored login or the server's user records. started()
 * is the shared navigation probe, and every navigating click first zeroes
 * AppUtils2.lastNavigateTime.
 */
package com.galrinor.play;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.WebViewActivity;
import com.galrinor.play.activity.mine.*;
import com.galrinor.play.entity.UserEntity;
import com.galrinor.play.service.InitializeService;
import com.galrinor.play.widget.SubtitleItemLayout;
import com.galrinor.play.widget.MaxLinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ui.model.LabelValue;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings, nickname and phone, system avatar, privacy rights, user portrait, about us, the feedback image list and the row and capped-height widgets. */
public class ProfileTest extends AppTest {

    /**
     * Zeroes lastNavigateTime before the click, so earlier clicks in the same test do not affect
     * whether this one navigates. Returns the class name of the started activity, or null when the
     * click started nothing.
     */
    private static String started(Activity from, int viewId) {
        app.util.AppUtils2.lastNavigateTime = 0;
        click(from, viewId);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsOpenEachEntryAndCancelAccountAfterConfirmation() {
        login("13800010001");
        SetActivity set = open(SetActivity.class, null);

        assertEquals(EditInfoActivity.class.getName(), started(set, R.id.tvNickname));
        assertEquals(ChangePhoneActivity.class.getName(), started(set, R.id.tvChangePhone));
        assertEquals(PrivacyRightsActivity.class.getName(), started(set, R.id.tvPrivacyRights));
        // btnMore starts its screen for a result with request code 1007, the code the avatar test
        // later feeds to SetActivity's onActivityResult. That is why it is checked by hand instead
        // of through started().
        app.util.AppUtils2.lastNavigateTime = 0;
        click(set, R.id.btnMore);
        ShadowActivity.IntentForResult more = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(SystemAvatarActivity.class.getName(), more.intent.getComponent().getClassName());
        assertEquals(1007, more.requestCode);

        // Cancellation asks for confirmation first, and the server keeps the account until confirm
        // is pressed. After that the activity finishes, the record is gone and the local login is
        // cleared.
        click(set, R.id.tvCancellation);
        assertTrue(set.logoutDialog.dialog.isShowing());
        assertTrue(server.userByPhone("13800010001") != null);
        set.logoutDialog.confirmButton.performClick();
        waitUntil("cancelled", set::isFinishing);

        assertEquals("注销成功!", toast());
        assertNull(server.userByPhone("13800010001"));
        assertFalse(app.util2.AppUtils2.isLoggedIn());
    }

    @Test
    public void emptyNicknameIsRefusedANewOneIsSavedShownInTheDrawerAndFetchedAgain() {
        // MainActivity is opened first so that its drawer exists and can be checked for the new
        // nickname once the edit screen saves.
        UserEntity user = login("13800010002");
        MainActivity main = open(MainActivity.class, null);
        EditInfoActivity edit = open(EditInfoActivity.class, null);
        // iv_close empties the field. Confirming with it empty sends nothing: no loading dialog is
        // created and focus returns to the field.
        click(edit, R.id.iv_close);
        click(edit, R.id.tv_confirm);
        assertEquals("", edit.etNickname.getText().toString());
        assertNull(edit.loadingDialog);
        assertTrue(edit.etNickname.hasFocus());

        edit.etNickname.setText("新昵称");
        click(edit, R.id.tv_confirm);
        waitUntil("saved", edit::isFinishing);

        assertEquals("新昵称", server.userByPhone("13800010002").getString("nickname"));
        assertEquals("新昵称", main.tvNickname.getText().toString());
        // Fetched again with the user's token to show that the change is stored on the server and
        // not only on screen.
        assertEquals("新昵称", ((JSONObject) call("/user/basic-info", user.getToken())).getString("nickname"));
    }

    @Test
    public void changePhoneSendsACodeRefusesAWrongOneAndSavesTheNewPhone() {
        login("13800010004");
        ChangePhoneActivity change = open(ChangePhoneActivity.class, null);
        change.etPhone.setText("13800019999");
        click(change, R.id.tv_getCode);
        // countDownTimer is the signal the test waits on for the code having been sent.
        waitUntil("code sent", () -> change.countDownTimer != null);
        assertEquals("发送验证码成功,请注意查收!", toast());

        String code = server.lastSmsCode("13800019999");
        // Picks a code that is certain to be wrong: 111111 if the real code happens to be 000000,
        // and 000000 otherwise.
        change.etCode.setText(code.equals("000000") ? "111111" : "000000");
        click(change, R.id.tv_btn);
        waitUntil("refused", () -> "验证码错误".equals(toast()));
        assertFalse(change.isFinishing());

        change.etCode.setText(code);
        click(change, R.id.tv_btn);
        waitUntil("changed", change::isFinishing);
        assertEquals("修改手机号成功!", toast());
        // A successful change moves both the locally stored phone and the server record to the new
        // number, and the old number's record no longer exists.
        assertEquals("13800019999", app.util2.AppUtils2.getPhone());
        assertTrue(server.userByPhone("13800019999") != null);
        assertNull(server.userByPhone("13800010004"));
    }

    @Test
    public void systemAvatarGalleryPicksAnAvatarForTheProfile() {
        login("13800010005");
        SystemAvatarActivity gallery = open(SystemAvatarActivity.class, null);
        // Eight avatars fill the only page, and hasMore is false. The loading listener is detached
        // before the list is laid out.
        waitUntil("avatars", () -> gallery.avatarList.size() == 8);
        assertFalse(gallery.hasMore);
        gallery.recyclerView.setLoadingListener(null);

        RecyclerView list = gallery.recyclerView.recyclerView;
        // Measuring and laying out by hand gives the RecyclerView bounds, so view holders exist
        // for findViewHolderForAdapterPosition to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Clicking adapter position 3 returns avatarList index 2, so adapter positions run one
        // ahead of avatarList indices.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(gallery.isFinishing());
        String url = shadowOf(gallery).getResultIntent().getStringExtra("url");
        assertEquals(gallery.avatarList.get(2).getUrl(), url);

        SetActivity set = open(SetActivity.class, null);
        // SetActivity shows four avatars inline. Feeding it the gallery's URL with code 1007 saves
        // that URL on the server and in local storage.
        waitUntil("inline avatars", () -> set.layoutAvatar.getChildCount() == 4);
        set.onActivityResult(1007, Activity.RESULT_OK, new Intent().putExtra("url", url));
        waitUntil("avatar saved", () -> url.equals(server.userByPhone("13800010005").getString("avatar")));
        waitUntil("avatar stored", () -> url.equals(app.util2.AppUtils2.getHeader()));

        ((ImageView) set.layoutAvatar.getChildAt(0)).performClick();
        // The tap on the first inline avatar saves avatarList's first URL, so the inline row
        // starts with the same avatars as the gallery.
        String first = gallery.avatarList.get(0).getUrl();
        waitUntil("inline avatar saved", () -> first.equals(server.userByPhone("13800010005").getString("avatar")));
    }

    @Test
    public void privacyRightsShowStatesAskForMissingOnesAndOpenThePolicy() {
        // No permission is granted at first, so both rows read as not enabled. The camera row then
        // requests its permissions with code 100 and, once the grant is reported, reads as
        // enabled.
        PrivacyRightsActivity rights = open(PrivacyRightsActivity.class, null);
        assertEquals("未开启", rights.tvCameraStatus.getText().toString());
        assertEquals("未开启", rights.tvAlbumStatus.getText().toString());

        click(rights, R.id.tv_camera_status);
        ShadowActivity.PermissionsRequest request = shadowOf(rights).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Delivered by hand, because the shadow records the request but never answers it. The
        // grant array has two entries, both PERMISSION_GRANTED.
        rights.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("已开启", rights.tvCameraStatus.getText().toString());

        // The agreement text carries clickable spans. The first one opens WebViewActivity with a
        // URL containing privacy_agreement.
        Spanned text = (Spanned) rights.tvAgreement.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        spans[0].onClick(rights.tvAgreement);
        Intent page = shadowOf(rights).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("privacy_agreement"));
    }

    @Test
    public void userPortraitDrawsThePersonaWithItsAverage() {
        UserEntity user = login("13800010006");
        // Fetched directly so the chart's values can be compared with the server's own numbers.
        JSONObject persona = (JSONObject) call("/user/persona", user.getToken());
        UserPortraitActivity portrait = open(UserPortraitActivity.class, null);
        waitUntil("persona", () -> portrait.radarView.items != null);

        String[] keys = {"life", "identification", "behavior", "relation"};
        int sum = 0;
        for (int i = 0; i < 4; i++) {
            LabelValue item = (LabelValue) portrait.radarView.items.get(i);
            assertEquals(persona.getDoubleValue(keys[i]), item.price, 0.001);
            // Each value is truncated to an int before it is summed, and the total is
            // integer-divided by four. For example, 81.9, 70, 65.5 and 90 sum to 81+70+65+90 =
            // 306, giving a centre text of 76.
            sum += (int) persona.getDoubleValue(keys[i]);
        }
        assertEquals("" + sum / 4, portrait.radarView.centerText);
        // The radar's parent background must have a luminance below 0.3 and its label colour one
        // above 0.7, so the labels contrast with the page.
        int behind = ((ColorDrawable) ((View) portrait.radarView.getParent()).getBackground()).getColor();
        assertTrue("labels must read on the page", Color.luminance(behind) < 0.3f && Color.luminance(portrait.radarView.labelColor) > 0.7f);
    }

    @Test
    public void aboutUsShowsAndItsEntriesLeadWhereTheyShould() {
        login("13800010007");
        MainActivity main = open(MainActivity.class, null);
        assertEquals(AboutUsActivity.class.getName(), started(main, R.id.tvAboutUs));

        // InitializeService's INIT handling is run directly before the about page opens, and the
        // test then waits for the account text to be filled.
        Intent init = new Intent(RuntimeEnvironment.getApplication(), InitializeService.class).setAction("com.galrinor.play.service.action.INIT");
        Robolectric.buildService(InitializeService.class, init).create().get().onHandleIntent(init);
        AboutUsActivity about = open(AboutUsActivity.class, null);
        waitUntil("about", () -> about.tvAccount.getText().length() > 0);
        assertEquals("版本 1.0", about.tvVersion.getText().toString());
        assertTrue(about.tvAccount.getText().toString().contains("support@example.com"));
        assertTrue(about.tvContent.getText().toString().startsWith("Galrinor Play："));

        assertEquals(AuthenticationActivity.class.getName(), started(about, R.id.tv_authentication));
        assertEquals(FeedbackActivity.class.getName(), started(about, R.id.tv_feedback));
        assertEquals(InvitationActivity.class.getName(), started(about, R.id.tv_invitation));

        // tv_did starts nothing by itself; it shows the auth dialog instead. Cancel only closes
        // the dialog, and only confirm closes it and launches AuthenticationActivity.
        assertNull(started(about, R.id.tv_did));
        assertTrue(about.authDialog.dialog.isShowing());
        about.authDialog.cancelButton.performClick();
        assertFalse(about.authDialog.dialog.isShowing());
        click(about, R.id.tv_did);
        about.authDialog.confirmButton.performClick();
        assertFalse(about.authDialog.dialog.isShowing());
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackUploadReportsTheAddedTileToTheList() {
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        // A one-element array lets the anonymous observer add to a count the test can read.
        int[] inserted = {0};
        feedback.imageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        // run() is called directly, so the tile is added on the test thread. The callback's
        // methods are empty because only the adapter change is checked.
        new app.mine.listener.FeedbackImageAddRunnable(new FeedbackActivity.UploadCallback(feedback) {
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest r, com.alibaba.sdk.android.oss.ClientException c, com.alibaba.sdk.android.oss.ServiceException s) {
            }

            public void onProgress(long c, long t) {
            }

            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest r, com.alibaba.sdk.android.oss.model.PutObjectResult p, String u) {
            }
        }, "http://127.0.0.1/fb.png").run();
        // Two items with exactly one insertion reported: the list starts with one item, and the
        // upload adds its tile through an insert notification. A full notifyDataSetChanged would
        // not call onItemRangeInserted.
        assertEquals(2, feedback.imageAdapter.getItemCount());
        assertEquals(1, inserted[0]);
    }

    @Test
    public void widgetsBuiltFromXmlShowTheirDataAndTheCappedLayoutStaysCappedInAScrollingParent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Both widgets are created with an empty attribute set, so they must work with their
        // default attributes.
        SubtitleItemLayout row = new SubtitleItemLayout(context, Robolectric.buildAttributeSet().build());
        row.setTvData("已绑定");
        assertEquals("已绑定", row.dataView.getText().toString());

        MaxLinearLayout capped = new MaxLinearLayout(context, Robolectric.buildAttributeSet().build());
        // maxHeight is set directly. A 2000-pixel child measured under an UNSPECIFIED height,
        // which is what a scrolling parent passes, still gives the 600 cap.
        capped.maxHeight = 600;
        capped.addView(new View(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2000));
        capped.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(600, capped.getMeasuredHeight());
    }
}
