/*
 * Tests the screens that upload images: ID authentication, feedback, the settings avatar, and
 * collection and invitation lists that depend on earlier uploads and API calls. Each test logs in
 * a different phone number so its records at the inherited server stay apart, and it checks screen
 * fields, toasts and what the server stored. Images reach a screen as a gallery would deliver
 * them. The picker dialog is clicked by its label, and the ACTION_PICK request it starts is
 * answered with a Uri. That Uri is either a small PNG written to the app cache or a content Uri
 * whose stream throws, which forces a failed upload.
 */
package com.galrinor.play;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.apply.ApplyDetailsActivity;
import com.galrinor.play.activity.mine.*;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.entity.UserEntity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.city.picker.AppConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Uploads: authentication, feedback, my collection, invitations and the profile avatar. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadTest extends AppTest {

    @Before
    public void storageAndFolders() {
        // Runs before each test and grants both storage permissions on the application shadow, so
        // screens that check them find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // imageDir is pointed at the app cache, a folder that exists in the test environment.
        AppConfig.imageDir = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
    }

    /** A small image file for the gallery to hand over. */
    private static Uri image(String name, int color) throws Exception {
        // The file is written before its Uri is returned, so the screen can read it at once.
        // Reusing a name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A gallery item whose content cannot be read. */
    private static Uri unreadable(Activity activity) {
        // No file backs this Uri. registerInputStream makes the resolver open the stream below for
        // it, and the first read throws IOException, so every attempt to load the image fails.
        Uri uri = Uri.parse("content://gallery.test/images/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        return uri;
    }

    /**
     * Searches depth-first for a TextView whose text equals the label exactly and returns the
     * result of performClick. performClick is false when the view has no click listener, and in
     * that case the parent loop goes on to later siblings.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Chooses "从相册选择" in the picker dialog and answers the gallery with the image. */
    private static void pickFromGallery(Activity activity, Dialog picker, Uri image) {
        assertTrue(picker.isShowing());
        // The label must match exactly, so a changed wording in the dialog fails this assertion
        // instead of clicking something else.
        assertTrue(clickText(picker.getWindow().getDecorView(), "从相册选择"));
        idle();
        // The queued request is taken off, so its intent is the one answered below.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // receiveResult delivers RESULT_OK with the image Uri as data to the screen's
        // onActivityResult, under the request code that intent was started with.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    /**
     * A RecyclerView has no child rows until it is measured and laid out. A 0 spec means
     * UNSPECIFIED, and the fixed 1080 by 1920 frame creates the rows on screen so that getChildAt
     * and findViewHolderForAdapterPosition can find them.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Always taps a view inside the first laid-out row, after a fresh layout so that the row
     * reflects the current list.
     */
    private static void tapFirst(FeedbackActivity feedback, int id) {
        layOut(feedback.recyclerView);
        feedback.recyclerView.getChildAt(0).findViewById(id).performClick();
    }

    @Test
    public void authenticationUploadsBothIdImagesAndCertifiesTheUser() throws Exception {
        login("13700020001");
        AuthenticationActivity auth = open(AuthenticationActivity.class, null);
        // Uploads need the storage credentials the screen fetches when it opens, so the test waits
        // for them first.
        waitUntil("sts", () -> auth.stsEntity != null);
        // No image has been picked yet, so the submission must be refused with a toast and the
        // button must stay disabled.
        auth.submit();
        idle();
        assertEquals("请上传身份证正反面照片", toast());
        assertFalse(auth.tvBtn.isEnabled());

        click(auth, R.id.iv_1);
        // The unreadable Uri makes the upload fail before any path is saved. facePath stays null,
        // and the same slot can be picked again.
        pickFromGallery(auth, auth.photoPickDialog, unreadable(auth));
        idle();
        assertEquals("上传失败", toast());
        assertNull(auth.facePath);

        click(auth, R.id.iv_1);
        // The same photoPickDialog serves both slots. The image view clicked just before decides
        // whether facePath or backPath is filled.
        pickFromGallery(auth, auth.photoPickDialog, image("face.png", Color.RED));
        waitUntil("face uploaded", () -> auth.facePath != null);
        click(auth, R.id.iv_2);
        pickFromGallery(auth, auth.photoPickDialog, image("back.png", Color.BLUE));
        waitUntil("back uploaded", () -> auth.backPath != null);
        assertTrue(auth.tvBtn.isEnabled());
        // At least one stored object key must contain portrait/. This check does not tell the
        // front image from the back image.
        assertTrue(server.uploadedObjects().keySet().stream().anyMatch(k -> k.contains("portrait/")));

        auth.etName.setText("张三");
        click(auth, R.id.tv_btn);
        // The screen finishing is the only sign that the certification request completed.
        waitUntil("certified", auth::isFinishing);

        JSONObject user = server.userByPhone("13700020001");
        assertEquals(1, user.getIntValue("is_certification"));
        assertTrue(app.util2.AppUtils2.isCertified());
        MainActivity main = open(MainActivity.class, null);
        // Earlier launches are cleared, so the null check below proves this click opened nothing.
        // A certified user gets a toast instead of the form.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tvAuthentication);
        assertEquals("已认证", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedbackUploadsPreviewsDeletesAndSubmitsImagesOrShowsAFailedUpload() throws Exception {
        login("13700020002");
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        waitUntil("sts", () -> feedback.stsCredentials != null);
        String token = feedback.stsCredentials.getSecurityToken();
        // A wrong token makes the storage server refuse the upload. The list keeps only its add
        // tile (size 1), and the real token is restored for the uploads that follow.
        feedback.stsCredentials.setSecurityToken("expired");
        // Called directly with a file path, which skips the picker dialog.
        feedback.uploadImage(image("y.png", Color.BLACK).getPath());
        waitUntil("refused", () -> "上传失败".equals(toast()));
        assertEquals(1, feedback.imageEntities.size());
        feedback.stsCredentials.setSecurityToken(token);

        click(feedback, R.id.tv_btn);
        // Empty content is refused first, so nothing is sent and the screen stays open.
        assertEquals("请输入您的意见和建议", toast());
        assertFalse(feedback.isFinishing());

        // While the list holds only the add tile, tapping its image opens the picker dialog.
        tapFirst(feedback, R.id.iv);
        pickFromGallery(feedback, feedback.pickerDialog, unreadable(feedback));
        idle();
        assertEquals("上传失败", toast());
        assertEquals(1, feedback.imageEntities.size());

        tapFirst(feedback, R.id.iv);
        pickFromGallery(feedback, feedback.pickerDialog, image("fb1.png", Color.GREEN));
        waitUntil("added", () -> feedback.imageEntities.size() == 2);
        // A new image goes in ahead of the add tile. The size goes from 1 to 2, index 0 holds the
        // uploaded URL, and the tile moves to index 1.
        assertTrue(feedback.imageEntities.get(0).getPath().startsWith("http"));

        tapFirst(feedback, R.id.iv);
        // Tapping a row that already holds an image shows another dialog instead of the picker. It
        // is closed before the delete tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tapFirst(feedback, R.id.iv_del);
        assertEquals(1, feedback.imageEntities.size());
        // Deleting the only image leaves just the add tile, whose path is defaultImagePath.
        assertEquals(feedback.defaultImagePath, feedback.imageEntities.get(0).getPath());

        tapFirst(feedback, R.id.iv);
        pickFromGallery(feedback, feedback.pickerDialog, image("fb2.png", Color.YELLOW));
        waitUntil("added again", () -> feedback.imageEntities.size() == 2);
        // The URL of the second upload is kept, because that URL, and not the deleted first one,
        // must reach the server.
        String second = feedback.imageEntities.get(0).getPath();

        feedback.etContent.setText("列表加载太慢");
        click(feedback, R.id.tv_btn);
        waitUntil("submitted", feedback::isFinishing);
        assertEquals("提交成功,感谢您的反馈", toast());
        JSONObject stored = server.feedback().get(0);
        assertEquals("列表加载太慢", stored.getString("content"));
        // Only one URL is sent, because the add tile's defaultImagePath is not part of the
        // submission.
        assertEquals(1, stored.getJSONArray("image").size());
        assertEquals(second, stored.getJSONArray("image").getString(0));
    }

    @Test
    public void myCollectionShowsCollectedAppsPagesAndOpensDetail() {
        UserEntity user = login("13700020003");
        android.os.Bundle extras = new android.os.Bundle();
        // The detail screen expects an ApplyEntity parcel under "data". It is built from the API's
        // response with fastjson.
        extras.putParcelable("data", ((JSONObject) call("/app/detail", user.getToken(), "id", "1")).toJavaObject(ApplyEntity.class));
        ApplyDetailsActivity detail = open(ApplyDetailsActivity.class, extras);
        // The collect label is empty until the detail has loaded, so any text marks the load.
        waitUntil("detail", () -> detail.tvCollection.getText().length() > 0);
        click(detail, R.id.tvCollection);
        waitUntil("collected", () -> "已收藏".equals(detail.tvCollection.getText().toString()));
        // App 1 is collected through the screen and apps 2 to 22 through the API, 22 in all. A
        // first page of 20 therefore leaves 2 for the second page.
        for (int id = 2; id <= 22; id++) call("/app/collect", user.getToken(), "id", "" + id);

        MyCollectionActivity mine = open(MyCollectionActivity.class, null);
        waitUntil("first page", () -> mine.applies.size() == 20);
        assertTrue(mine.hasMore);
        RecyclerView list = mine.recyclerView.recyclerView;
        layOut(list);
        // Scrolling to the last row, laying out again and reporting the idle scroll state by hand
        // replaces a user's fling, which ends in that state.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil("second page", () -> mine.applies.size() == 22);
        assertFalse(mine.hasMore);

        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // is scrolled back and laid out first.
        list.scrollToPosition(0);
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ApplyDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extra is an app class, so the intent needs the test's class loader before
        // getParcelableExtra can unmarshal it.
        next.setExtrasClassLoader(getClass().getClassLoader());
        assertNotNull(next.getParcelableExtra("data"));
    }

    @Test
    public void invitationsShowAndCopyTheCodeAndPageTheInvitees() {
        UserEntity inviter = login("13700020004");
        // The inviter is certified first. The response of /did/save then carries the invitation
        // code that the screen must show.
        call("/user/authentication", inviter.getToken(), "face_image", "http://x/f.png", "back_image", "http://x/b.png");
        String code = ((JSONObject) call("/did/save", inviter.getToken(), "industry", "互联网")).getString("code");
        for (int i = 0; i < 21; i++) {
            // The %02d suffix gives 21 numbers, from 13700031000 to 13700031020. Each one logs in
            // by SMS and binds the inviter's code.
            String tel = String.format("137000310%02d", i);
            call("/tool/send-sms-verify-code", null, "tel", tel, "type", "1");
            JSONObject invitee = (JSONObject) call("/user/sms-login", null, "tel", tel, "code", server.lastSmsCode(tel));
            call("/user/edit-ad-status", invitee.getString("token"), "did", code);
        }
        // Logs the inviter in again, so that the inviter is the current user when the screen
        // opens.
        login("13700020004");

        InvitationActivity screen = open(InvitationActivity.class, null);
        // Asserted without waiting, so the code must already be shown when the screen is created.
        assertEquals(code, screen.tvCode.getText().toString());
        click(screen, R.id.tv_copy);
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        waitUntil("first page", () -> screen.invitations.size() == 20);
        // The list's own load-more listener is called instead of scrolling. 21 invitees give pages
        // of 20 and 1, after which hasMore is false.
        screen.recyclerView.recyclerView.loadingListener.onLoadMore();
        waitUntil("second page", () -> screen.invitations.size() == 21);
        assertFalse(screen.hasMore);
    }

    @Test
    public void profileAvatarIsCroppedUploadedAndSetOrRefusedByTheStore() throws Exception {
        login("13700020005");
        SetActivity set = open(SetActivity.class, null);
        waitUntil("sts", () -> set.stsEntity != null);

        click(set, R.id.ivAvatar);
        pickFromGallery(set, set.photoPickDialog, image("me.png", Color.MAGENTA));
        // After the gallery result, the screen starts the cropper for a result with code 1004, and
        // the crop result is fed back under that code.
        ShadowActivity.IntentForResult crop = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(1004, crop.requestCode);
        // The real cropper activity is built from the screen's intent and finished through its
        // button. Its result intent, which carries the output Uri, is handed back to the settings
        // screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertTrue(clickText(cropper.getWindow().getDecorView(), "完成"));
        shadowOf(set).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The test waits for the new URL at the server first, and only then for the locally saved
        // header. url is read once, so both later checks compare against the same value.
        waitUntil("avatar saved", () -> server.userByPhone("13700020005").getString("avatar").contains("portrait/"));
        String url = server.userByPhone("13700020005").getString("avatar");
        waitUntil("avatar stored", () -> url.equals(app.util2.AppUtils2.getHeader()));
        assertTrue(server.uploadedObjects().keySet().stream().anyMatch(url::contains));

        set.stsEntity.setSecurityToken("expired");
        // With the token broken, a crop result is fed straight into onActivityResult with a fresh
        // image as output. This skips gallery and cropper, and the failed upload must also close
        // the loading dialog.
        set.onActivityResult(1004, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, image("x.png", Color.BLACK)));
        waitUntil("refused", () -> "上传失败".equals(toast()));
        assertFalse(set.loadingDialog.isShowing());
    }
}
