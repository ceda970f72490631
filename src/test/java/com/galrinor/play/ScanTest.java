/*
 * Tests the scan flow with native graphics, so real bitmaps can be drawn and decoded. It covers
 * the camera permission request from the main screen, codes decoded from a camera frame or an
 * album image, and the flashlight button. qr() renders text as a 240 by 240 QR bitmap with ZXing,
 * plain() gives an image without a code, and pickFromAlbum answers the gallery pick with a PNG
 * file URI. A decoded code leaves ScanActivity as a result that the main screen routes by its
 * content.
 */
package com.galrinor.play;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.ScanActivity;
import com.galrinor.play.activity.ScanTextActivity;
import com.galrinor.play.activity.login.ScanLoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning: camera permission, routing a decoded code, album images, the flashlight button. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {

    /**
     * Each matrix cell becomes one black or white pixel in row-major order (index y * 240 + x), so
     * the bitmap matches the code without scaling. The UTF-8 hint lets Chinese text encode intact.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                java.util.Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) pixels[y * 240 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    /**
     * A single-colour image without any code, used to reach the no-code message.
     */
    private static Bitmap plain(int color) {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Granted on the application shadow, so permission checks made by the activities find them
     * already held.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Picks an image in the album: the scan screen asks the gallery, which answers with the file. */
    private static void pickFromAlbum(ScanActivity scan, Bitmap image) throws Exception {
        click(scan, R.id.album);
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The picked image is written to a temporary PNG, and its file URI is returned as the
        // gallery's result data.
        File file = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void scanAsksForTheCameraAndARefusalShowsItsMessage() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.iv_scan);

        // Without the camera permission, the scan click requests it with code 100. The denial is
        // reported by hand, and after idling a toast says the camera permission is needed.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Earlier launches are discarded, so the final null check covers only what follows the
        // denial.
        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("需要相机权限才能扫一扫", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCodeFromACameraFrameReturnsToTheMainScreenWhichRoutesIt() throws Exception {
        login("13800001001");
        grant(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        MainActivity main = open(MainActivity.class, null);
        // The three codes cover the three routes. A prefixed session id goes to ScanLoginActivity
        // with the part after the prefix. A URL becomes ACTION_VIEW on that URI. Any other text
        // goes to ScanTextActivity.
        Intent[] routed = new Intent[3];
        String[] codes = {"BitaPlay:sid-42", "https://example.com/page?a=1", "你好, scan 123"};
        for (int i = 0; i < codes.length; i++) {
            // Zeroed before every navigating click, so each round can start a new scanner.
            app.util.AppUtils2.lastNavigateTime = 0;
            click(main, R.id.iv_scan);
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(1000, started.requestCode);
            assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
            // The scanner is built from the exact intent that the main screen started with request
            // code 1000.
            ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();

            // deliverFrame returns true once the frame's code is decoded, and ScanActivity then
            // finishes with the text as its result.
            assertTrue(scan.remoteView.deliverFrame(qr(codes[i])));
            assertTrue(scan.isFinishing());
            shadowOf(main).clearNextStartedActivities();
            app.util.AppUtils2.lastNavigateTime = 0;
            // The scanner's result code and intent are handed back to the main screen by hand,
            // because the shadow does not pass results between activities.
            shadowOf(main).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
            idle();
            routed[i] = shadowOf(main).getNextStartedActivity();
        }

        assertEquals(ScanLoginActivity.class.getName(), routed[0].getComponent().getClassName());
        assertEquals("sid-42", routed[0].getStringExtra("data"));
        assertEquals(Intent.ACTION_VIEW, routed[1].getAction());
        assertEquals(Uri.parse(codes[1]), routed[1].getData());
        assertEquals(ScanTextActivity.class.getName(), routed[2].getComponent().getClassName());
        ScanTextActivity shown = Robolectric.buildActivity(ScanTextActivity.class, routed[2]).setup().get();
        assertEquals(codes[2], text(shown, R.id.tv_content));
    }

    @Test
    public void anAlbumImageIsDecodedTheSameWayAndOneWithoutACodeShowsItsMessage() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanActivity scan = open(ScanActivity.class, null);
        // Album decoding finishes asynchronously, hence the wait. The text comes back under the
        // scanResult extra with RESULT_OK.
        pickFromAlbum(scan, qr("album text 42"));
        waitUntil("decoded", scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("album text 42", shadowOf(scan).getResultIntent().getStringExtra("scanResult"));

        ScanActivity blank = open(ScanActivity.class, null);
        // A blank white image yields no code, so the screen stays open and shows the no-QR-code
        // toast.
        pickFromAlbum(blank, plain(Color.WHITE));
        waitUntil("no code", () -> "未识别到二维码".equals(toast()));
        assertFalse(blank.isFinishing());
    }

    @Test
    public void theFlashlightButtonShowsTheLightOnThenOff() {
        ScanActivity scan = open(ScanActivity.class, null);
        // Each click switches the light and swaps the button icon. The check reads which mipmap
        // resource the drawable was created from.
        click(scan, R.id.layout_flashlight);
        assertEquals(R.mipmap.ic_flash_on, shadowOf(scan.flushBtn.getDrawable()).getCreatedFromResId());
        click(scan, R.id.layout_flashlight);
        assertEquals(R.mipmap.ic_flash_off, shadowOf(scan.flushBtn.getDrawable()).getCreatedFromResId());
    }
}
