/*
 * Launches camera or gallery intents for a result, routing both through start so that a missing
 * handler app is reported instead of crashing.
 */
package app.media.picker.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * Opens the camera or the system image picker. Results come back to the activity's
 * onActivityResult: 22 for the camera (the photo is written to the given path), 24 for the album
 * (the picked image's Uri is the result data).
 */
public class PhotoPicker {
    public static final int REQUEST_CAMERA = 22;
    public static final int REQUEST_GALLERY = 24;

    public static void openCamera(Activity activity, String outPath) {
        File file = new File(outPath);
        File dir = file.getParentFile();
        // The camera app writes straight to outPath, so its folder must exist first; the mkdirs
        // result is not checked.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUri(activity, outPath));
        // Lets the receiving camera app write to the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA);
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_GALLERY);
    }

    public static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPicker", "no app for " + intent.getAction(), e);
            app.util2.AppUtils2.showToast("未找到可用的应用");
        }
    }
}
